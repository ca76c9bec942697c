/*
 * Supplies a PrepaidZoneWarningDialog built from Preferences and the Activity. Each get() resolves
 * both providers and passes them, preferences first, to
 * MainActivityModule.providePrepaidZoneWarningDialog, then throws if the module returns null.
 * Until get() runs, neither the Activity nor the preferences are touched.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.overlay.version.PrepaidZoneWarningDialog;

public final class OverlayViewFactory implements dagger.internal.Factory {
  private final MainActivityModule module;
  private final javax.inject.Provider<Preferences> preferences;
  private final javax.inject.Provider<Activity> activity;

  public OverlayViewFactory(MainActivityModule module, javax.inject.Provider<Preferences> preferences, javax.inject.Provider<Activity> activity) {
    assert module != null;
    this.module = module;
    assert preferences != null;
    this.preferences = preferences;
    assert activity != null;
    this.activity = activity;
  }

  public static dagger.internal.Factory<PrepaidZoneWarningDialog> create(MainActivityModule module, javax.inject.Provider<Preferences> preferences, javax.inject.Provider<Activity> activity) {
    return new OverlayViewFactory(module, preferences, activity);
  }

  @Override
  public Object get() {
    return provideOverlayView();
  }

  public PrepaidZoneWarningDialog provideOverlayView() {
    // Preferences and Activity have distinct types, so swapping these arguments would fail to
    // compile rather than silently mix them up.
    return dagger.internal.Preconditions.checkNotNull(module.providePrepaidZoneWarningDialog(preferences.get(), activity.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
