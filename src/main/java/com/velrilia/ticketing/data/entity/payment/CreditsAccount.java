/*
 * Immutable credits account read from and written to JSON through Moshi. It holds an available
 * amount in a named credits unit, a creation date and an optional expiry.
 * EXPIRATION_COMPARATOR_ASC orders accounts by that expiry.
 */
package com.velrilia.ticketing.data.entity.payment;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Comparator;
import java.util.Date;

@AutoValue
public abstract class CreditsAccount {

    /**
     * Orders accounts by expiry, the soonest first; accounts that never expire come last
     */
    public static final Comparator<CreditsAccount> EXPIRATION_COMPARATOR_ASC = new Comparator<CreditsAccount>() {
        @Override
        public int compare(CreditsAccount lhs, CreditsAccount rhs) {
            Date left = lhs.expiresAt();
            Date right = rhs.expiresAt();
            // Two accounts without expiry compare as equal. Example: accounts expiring on the 1st
            // and the 5th of a month, plus one without expiry, sort as 1st, 5th, then the one
            // without.
            if (left == null) {
                return right == null ? 0 : 1;
            }
            if (right == null) {
                return -1;
            }
            return left.compareTo(right);
        }
    };

    public static JsonAdapter<CreditsAccount> jsonAdapter(final Moshi moshi) {
        return AutoValue_CreditsAccount.jsonAdapter(moshi);
    }

    public abstract long id();
    public abstract long availableAmount();
    public abstract String creditsUnit();
    public abstract Date createdAt();
    @Nullable public abstract Date expiresAt();
}
