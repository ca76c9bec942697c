/*
 * Exposes create(), which returns a new AutoValueMoshi_MoshiAdaptorFactory typed as a Moshi
 * JsonAdapter.Factory.
 */
package com.velrilia.ssg.appversion.internal.api;

import com.squareup.moshi.JsonAdapter;

public abstract class MoshiAdaptorFactory implements JsonAdapter.Factory {

    public static JsonAdapter.Factory create() {
        return new AutoValueMoshi_MoshiAdaptorFactory();
    }

}
