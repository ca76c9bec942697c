package dk.velrilia.projects.dmm.di;

import android.support.v4.widget.DrawerLayout;

public final class DrawerLayoutFactory implements a.b.c_2 {
  private final MainActivityModule module;

  public DrawerLayoutFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public static a.b.c_2<DrawerLayout> create(MainActivityModule module) {
    return new DrawerLayoutFactory(module);
  }

  @Override
  public Object a() {
    return provideDrawerLayout();
  }

  public DrawerLayout provideDrawerLayout() {
    return a.b.f_2.a(module.provideDrawerLayout(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
