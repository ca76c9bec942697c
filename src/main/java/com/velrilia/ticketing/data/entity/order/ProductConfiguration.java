/*
 * Describes a product by id, quantity and optional string attributes; create and jsonAdapter both
 * route to AutoValue_ProductConfiguration.
 */
package com.velrilia.ticketing.data.entity.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.HashMap;

public abstract class ProductConfiguration {

    public abstract long productId();

    public abstract int quantity();

    /**
     * May be null: the JSON adapter leaves it null when the key is absent and omits it on output.
     */
    public abstract HashMap<String, String> itemAttributes();

    public static ProductConfiguration create(long productId, int quantity, HashMap<String, String> itemAttributes) {
        return new AutoValue_ProductConfiguration(productId, quantity, itemAttributes);
    }

    public static JsonAdapter<ProductConfiguration> jsonAdapter(Moshi moshi) {
        return new AutoValue_ProductConfiguration.MoshiJsonAdapter(moshi);
    }
}
