package dk.velrilia.projects.dmm.di;

import android.support.v7.widget.Toolbar;

public final class ToolbarFactory implements a.b.c_2 {
  private final MainActivityModule module;

  public ToolbarFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public static a.b.c_2<Toolbar> create(MainActivityModule module) {
    return new ToolbarFactory(module);
  }

  @Override
  public Object a() {
    return provideToolbar();
  }

  public Toolbar provideToolbar() {
    return a.b.f_2.a(module.provideToolbar(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
