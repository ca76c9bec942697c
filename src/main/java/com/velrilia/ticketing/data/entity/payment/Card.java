/*
 * Immutable payment card read from and written to JSON through Moshi. It holds an id, an optional
 * alias, an integrator alias, a Scheme and optional string attributes. ALIAS_COMPARATOR_ASC gives
 * cards a display order by alias.
 */
package com.velrilia.ticketing.data.entity.payment;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Comparator;
import java.util.HashMap;

@AutoValue
public abstract class Card {

    /**
     * Orders cards by alias, ignoring case; cards without an alias come last
     */
    public static final Comparator<Card> ALIAS_COMPARATOR_ASC = new Comparator<Card>() {
        @Override
        public int compare(Card lhs, Card rhs) {
            // Example: the aliases "bus", "Card" and null sort as "bus", "Card", null. "bus" comes
            // before "card" once case is ignored, and a missing alias always goes after a present
            // one.
            String left = lhs.alias();
            String right = rhs.alias();
            if (left == null) {
                return right == null ? 0 : 1;
            }
            if (right == null) {
                return -1;
            }
            return left.compareToIgnoreCase(right);
        }
    };

    public static JsonAdapter<Card> jsonAdapter(final Moshi moshi) {
        return AutoValue_Card.jsonAdapter(moshi);
    }

    public abstract long id();
    @Nullable public abstract String alias();
    public abstract String integratorAlias();
    public abstract Scheme scheme();
    @Nullable public abstract HashMap<String, String> attributes();

    public abstract Card withAlias(String alias);
}
