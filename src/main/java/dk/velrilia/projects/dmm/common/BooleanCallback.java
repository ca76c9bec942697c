/*
 * Callback carrying a single yes-or-no answer as its confirmed argument.
 */
package dk.velrilia.projects.dmm.common;

public interface BooleanCallback {
    void onResult(boolean confirmed);
}
