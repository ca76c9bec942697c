package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.ActivitySource;

public final class SessionFactory implements a.b.c_2 {
  private final MainActivityModule module;

  public SessionFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public static a.b.c_2<ActivitySource> create(MainActivityModule module) {
    return new SessionFactory(module);
  }

  @Override
  public Object a() {
    return provideSession();
  }

  public ActivitySource provideSession() {
    return a.b.f_2.a(module.provideActivitySource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
