package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.overlay.version.PrepaidZoneWarningDialog;

public final class OverlayViewFactory implements a.b.c_2 {
  private final MainActivityModule module;
  private final javax.a.a_2<Preferences> preferences;
  private final javax.a.a_2<Activity> activity;

  public OverlayViewFactory(MainActivityModule module, javax.a.a_2<Preferences> preferences, javax.a.a_2<Activity> activity) {
    assert module != null;
    this.module = module;
    assert preferences != null;
    this.preferences = preferences;
    assert activity != null;
    this.activity = activity;
  }

  public static a.b.c_2<PrepaidZoneWarningDialog> create(MainActivityModule module, javax.a.a_2<Preferences> preferences, javax.a.a_2<Activity> activity) {
    return new OverlayViewFactory(module, preferences, activity);
  }

  @Override
  public Object a() {
    return provideOverlayView();
  }

  public PrepaidZoneWarningDialog provideOverlayView() {
    return a.b.f_2.a(module.providePrepaidZoneWarningDialog(preferences.a(), activity.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
