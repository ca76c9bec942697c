package dk.velrilia.projects.dmm;

public final class FeatureFlags {
  public static final Boolean FLAG_ONE = true;

  public static final Boolean FLAG_TWO = true;

  public static final Boolean DEBUG = false;
}
