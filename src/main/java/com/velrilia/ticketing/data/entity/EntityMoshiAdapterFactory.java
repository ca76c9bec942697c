/*
 * Gives callers the entity adapter factory through create(), which returns
 * AutoValueMoshi_EntityMoshiAdapterFactory.
 */
package com.velrilia.ticketing.data.entity;

import com.squareup.moshi.JsonAdapter;

public abstract class EntityMoshiAdapterFactory implements JsonAdapter.Factory {

    public static JsonAdapter.Factory create() {
        return new AutoValueMoshi_EntityMoshiAdapterFactory();
    }

}
