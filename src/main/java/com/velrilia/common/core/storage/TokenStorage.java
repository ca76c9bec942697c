package com.velrilia.common.core.storage;

/**
 * Marker for the storage of access tokens.
 */
public interface TokenStorage {
}
