package dk.velrilia.projects.dmm.purchase.products.model;

import android.os.Parcelable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.ticketing.data.entity.Money;
import com.velrilia.ticketing.data.entity.product.ProductPeriod;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Uses the raw Comparable and orders by title alone, so two products with equal titles compare as
 * 0 even when equals is false.
 */
public abstract class Product2 implements Parcelable, Comparable {

    /**
     * Every call builds a new adapter.
     */
    public static JsonAdapter<Product2> jsonAdapter(Moshi moshi) {
        return new GeneratedProduct.ProductJsonAdapter2(moshi);
    }

    /**
     * Each call returns a fresh builder with no properties set.
     */
    public static ProductBuilder newBuilder() {
        return new AbstractProduct.AutoValueBuilder();
    }

    /**
     * Sort comparator according to this products title property.
     * @param another product to compare
     * @return the value 0 if the lhs product's title is equal to the rhs product's title;
           a value less than 0 if the lhs product's title is lexicographically less than the rhs
     *             string's title; and a value greater than 0 if the lhs product's title  is lexicographically
     *             greater than the rhs product's title (result of title.compareTo(another)).
     */
    public int compareByTitle(Product2 another)
    {
        // Throws NullPointerException if either title is null. AbstractProduct never holds a null
        // title.
        return this.getTitle().compareTo(another.getTitle());
    }

    public abstract long getId();

    public abstract String getName();

    public abstract String getTitle();

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for any argument that is not a Product2.
        return compareByTitle((Product2) o);
    }

    public abstract String getProvider();

    public abstract ProductType getProductType();

    public abstract PassengerType getPassengerType();

    public abstract String getValidityDuration();

    public abstract HashMap<String,String> getAttributes();

    public abstract Money getPrice();

    public abstract Money getPriceVat();

    public abstract List<ProductPeriod> getPeriods();

    public abstract ProductState getState();

    public abstract static class ProductBuilder {

        public abstract ProductBuilder setId(long id);

        public abstract ProductBuilder setPrice(Money price);

        public abstract ProductBuilder setState(ProductState state);

        public abstract ProductBuilder setPassengerType(PassengerType passengerType);

        public abstract ProductBuilder setProductType(ProductType productType);

        public abstract ProductBuilder setName(String name);

        public abstract ProductBuilder setAttributes(HashMap<String,String> attributes);

        public abstract ProductBuilder setPeriods(List<ProductPeriod> periods);

        public abstract Product2 build();

        public abstract ProductBuilder setPriceVat(Money priceVat);

        public abstract ProductBuilder setTitle(String title);

        public abstract ProductBuilder setProvider(String provider);

        public abstract ProductBuilder setValidityDuration(String validityDuration);
    }

    /**
     * Enumeration describing states of {@link Product2} models.
     */
    public enum ProductState {

        ACTIVE("ACTIVE"),

        DRAFT("DRAFT"),

        DEPRECATED("DEPRECATED"),

        /**
         * Used for any value that matches no other state.
         */
        UNKNOWN("UNKNOWN");

        private final String value;

        ProductState(String v) {
            value = v;
        }

        /**
         * Null and unmatched strings both give UNKNOWN, never null. UNKNOWN is skipped in the
         * loop, but the string "UNKNOWN" still ends at UNKNOWN through the fallback.
         */
        public static ProductState fromValue(String v) {
            for (ProductState c: ProductState.values()) {
                if (c != UNKNOWN && Objects.equals(v, c.value)) {
                    return c;
                }
            }

            return UNKNOWN;
        }

    }

}
