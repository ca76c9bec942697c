package com.velrilia.ssg.appversion;

import com.velrilia.ssg.appversion.internal.api.Validity;

import java.util.Date;

/**
 * Version information returned from the actual {@link AppVersion}.
 * <p>
 * The {@link VersionStatus} is {@code ACTIVE} when the returned validity carries no warning,
 * {@code DEPRECATED} when it carries a warning, and {@code INVALID} when the service rejects the
 * version identifier.
 */
public abstract class VersionInfo {

  /**
   * A null validity, which is the case for INVALID, yields a null validUntil and an empty
   * description. If validity has a null description, the constructor throws NullPointerException.
   */
  public static VersionInfo create(VersionStatus versionStatus, Validity validity) {
    Date validUntil = null;
    String description = "";

    if (validity != null) {
      validUntil = validity.validTo();
      description = validity.description();
    }

    return new AutoValue_VersionInfo(versionStatus, validUntil, description);
  }

  public abstract VersionStatus versionStatus();

  public abstract Date validUntil();

  public abstract String description();

  /**
   * A simple enum describing the version state.
   */
  public enum VersionStatus {
    /**
     * The application version is not deprecated
     */
    ACTIVE,
    /**
     * The application version might not be supported in the future
     */
    DEPRECATED,
    /**
     * The application version may not function properly with the SSG
     */
    OUTDATED,
    /**
     * The application version is suspended and not supported
     */
    INVALID
  }

}
