/*
 * Builder that takes an activity holder module and produces its component.
 */
package dk.velrilia.projects.dmm.di.activity;

public interface ComponentBuilder<M extends ActivityHolder, C extends ActivityComponent> {
    ComponentBuilder<M, C> withModule(M module);
    C build();
}
