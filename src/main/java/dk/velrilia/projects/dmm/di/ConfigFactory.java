package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.StringListSource;

public final class ConfigFactory implements a.b.c_2 {
  private final MainActivityModule module;

  public ConfigFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public static a.b.c_2<StringListSource> create(MainActivityModule module) {
    return new ConfigFactory(module);
  }

  @Override
  public Object a() {
    return provideConfig();
  }

  public StringListSource provideConfig() {
    return a.b.f_2.a(module.provideStringListSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
