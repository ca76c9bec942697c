/*
 * Groups what a user can pay with: a list of cards, a list of credits accounts and a flag for an
 * invoice account. An instance comes either from create or from the Moshi adapter.
 */
package com.velrilia.ticketing.data.entity.payment;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

@AutoValue
public abstract class PaymentMethods {

    public static PaymentMethods create(List<Card> paymentCards, List<CreditsAccount> creditsAccounts, boolean hasInvoiceAccount) {
        return new AutoValue_PaymentMethods(paymentCards, creditsAccounts, hasInvoiceAccount);
    }

    public static JsonAdapter<PaymentMethods> jsonAdapter(final Moshi moshi) {
        return AutoValue_PaymentMethods.jsonAdapter(moshi);
    }

    @Nullable public abstract List<Card> paymentCards();
    @Nullable public abstract List<CreditsAccount> creditsAccounts();
    public abstract boolean hasInvoiceAccount();
}
