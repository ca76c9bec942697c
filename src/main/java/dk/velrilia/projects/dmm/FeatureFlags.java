package dk.velrilia.projects.dmm;

/**
 * These are boxed, so they are not compile-time constants and callers read them at run time.
 */
public final class FeatureFlags {
  public static final Boolean FLAG_ONE = true;

  public static final Boolean FLAG_TWO = true;

  /** A release build: analytics are tracked (AnalyticsModule.provideTracker), in this build to the tracker stand-ins. */
  public static final Boolean DEBUG = false;
}
