/*
 * Pairs a payment method Type (PAYMENT_CARD, CREDITS or INVOICE) with an array of long references,
 * and supplies a create factory and a Moshi adapter for it.
 */
package com.velrilia.ticketing.data.entity.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class PaymentMethodReference {

    public abstract long[] references();
    public abstract Type type();

    public enum Type {
        PAYMENT_CARD, CREDITS, INVOICE
    }

    public static PaymentMethodReference create (long[] references, Type type) {
        return new AutoValue_PaymentMethodReference(references, type);
    }

    public static JsonAdapter<PaymentMethodReference> jsonAdapter (Moshi moshi) {
        return new AutoValue_PaymentMethodReference.MoshiJsonAdapter(moshi);
    }
}
