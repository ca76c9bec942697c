/*
 * Supplies a DrawerLayout from MainActivityModule.provideDrawerLayout on every get(), with no
 * provider inputs. A null from the module ends in a NullPointerException instead of being passed
 * on.
 */
package dk.velrilia.projects.dmm.di;

import android.support.v4.widget.DrawerLayout;

public final class DrawerLayoutFactory implements dagger.internal.Factory {
  private final MainActivityModule module;

  public DrawerLayoutFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<DrawerLayout> create(MainActivityModule module) {
    return new DrawerLayoutFactory(module);
  }

  @Override
  public Object get() {
    return provideDrawerLayout();
  }

  /**
   * Nothing is cached here, so whether callers share one DrawerLayout depends on the module.
   */
  public DrawerLayout provideDrawerLayout() {
    return dagger.internal.Preconditions.checkNotNull(module.provideDrawerLayout(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
