package com.velrilia.common.core.auth;

/**
 * Marker for the user credentials.
 */
public interface Credentials {
}
