/*
 * A Moshi adapter factory that supplies hand-written adapters for Ticket, Product and two HashMap
 * shapes. It returns null for every other type.
 */
package com.velrilia.ticketing.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.velrilia.ticketing.data.api.AttributeListHashMapJsonAdapter;
import com.velrilia.ticketing.data.api.IdentifierListHashMapJsonAdapter;
import com.velrilia.ticketing.data.api.ProductJsonAdapter;
import com.velrilia.ticketing.data.api.TicketJsonAdapter;
import com.velrilia.ticketing.data.entity.product.Product;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Set;

public class CustomMoshiAdapterFactory implements JsonAdapter.Factory {
    /**
     * The parameterized types are built once with Types.newParameterizedType, so they compare
     * equal to the Type Moshi passes for HashMap<String, String> or HashMap<Integer, String>
     * fields.
     */
    private static final Type HASH_MAP_STRING_STRING_ADAPTER_TYPE =
            Types.newParameterizedType(HashMap.class, String.class, String.class);
    private static final Type HASH_MAP_INTEGER_STRING_ADAPTER_TYPE =
            Types.newParameterizedType(HashMap.class, Integer.class, String.class);

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // Unlike the entity factory, annotations are not checked, so qualified requests for these
        // types also receive these adapters.
        if (type.equals(Ticket.class)) {
            return new TicketJsonAdapter(moshi);
        }
        if (type.equals(Product.class)) {
            return new ProductJsonAdapter(moshi);
        }
        // Only the exact HashMap type matches. A field declared as Map<String, String> is a
        // different Type and is not handled here.
        if (type.equals(HASH_MAP_STRING_STRING_ADAPTER_TYPE)) {
            return new AttributeListHashMapJsonAdapter(moshi);
        }
        if (type.equals(HASH_MAP_INTEGER_STRING_ADAPTER_TYPE)) {
            return new IdentifierListHashMapJsonAdapter(moshi);
        }

        // Returning null lets Moshi move on to the next factory.
        return null;
    }
}
