/*
 * Declares the app-wide component type without adding any members to AppInjector.
 */
package dk.velrilia.projects.dmm.di;

public interface BaseAppComponent extends AppInjector {
}
