/*
 * Holds the numeric server error code that AppVersionService declares as expected.
 */
package com.velrilia.ssg.appversion.internal.api;

public final class ErrorCode {
    public static final int APP_VERSION_INVALID = 422014;
}
