package com.velrilia.common.core.network;

/**
 * Marker for the API client.
 */
public interface Client {
}
