/*
 * Sub-interface of AppInjector that adds no members of its own.
 */
package dk.velrilia.projects.dmm.di;

public interface MainInjector extends AppInjector {
}
