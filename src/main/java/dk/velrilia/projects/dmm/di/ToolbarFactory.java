/*
 * Supplies a Toolbar from MainActivityModule.provideToolbar each time get() runs. The method takes
 * no inputs, and a null result throws instead of being passed on.
 */
package dk.velrilia.projects.dmm.di;

import android.support.v7.widget.Toolbar;

public final class ToolbarFactory implements dagger.internal.Factory {
  private final MainActivityModule module;

  public ToolbarFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<Toolbar> create(MainActivityModule module) {
    return new ToolbarFactory(module);
  }

  @Override
  public Object get() {
    return provideToolbar();
  }

  public Toolbar provideToolbar() {
    // No caching here, so sharing one Toolbar is up to the module.
    return dagger.internal.Preconditions.checkNotNull(module.provideToolbar(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
