/*
 * Gives callers one static entry point that creates a new AdapterFactory.
 */
package dk.velrilia.projects.dmm.common.network;

import com.squareup.moshi.JsonAdapter;

public abstract class AdapterFactoryBase implements JsonAdapter.Factory {
    public static JsonAdapter.Factory defaultFactory() {
        return new AdapterFactory();
    }
}
