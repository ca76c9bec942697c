/*
 * Adds no members of its own beyond those MainInjector declares.
 */
package dk.velrilia.projects.dmm.di;

public interface AppComponent2 extends MainInjector {
}
