package dk.velrilia.projects.dmm.common;

/**
 * A simple value consumer not unlike Java 8's {@link java.util.function.Consumer}
 */
public interface ValueConsumer<T> {
    /**
     * Takes one value of type T and returns nothing.
     */
    void accept(T value);
}
