package com.velrilia.common.core.auth;

/**
 * Marker for a source of access tokens.
 */
public interface TokenSource {
}
