/*
 * Value implementation behind PopularProduct: it holds a required Product2 and a flag, and bases
 * equals, hashCode and toString on both.
 */
package dk.velrilia.projects.dmm.home.model;

import dk.velrilia.projects.dmm.purchase.products.model.Product2;

final class PopularProductValue extends PopularProduct {

    private final Product2 dotProduct;
    private final boolean frequentlyPurchased;

    PopularProductValue(
            Product2 dotProduct,
            boolean frequentlyPurchased) {
        // Rejecting null here lets equals and hashCode call methods on dotProduct without null
        // checks.
        if (dotProduct == null) {
            throw new NullPointerException("Null dotProduct");
        }
        this.dotProduct = dotProduct;
        this.frequentlyPurchased = frequentlyPurchased;
    }

    @Override
    public Product2 getDotProduct() {
        return dotProduct;
    }

    @Override
    public boolean getFrequentlyPurchased() {
        return frequentlyPurchased;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PopularProduct) {
            PopularProduct that = (PopularProduct) o;
            // Entries with the same product but different flags are unequal; HomePresenter's
            // distinct step keys on the product alone, not on this equality.
            return (this.dotProduct.equals(that.getDotProduct()))
                    && (this.frequentlyPurchased == that.getFrequentlyPurchased());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.dotProduct.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        h ^= this.frequentlyPurchased ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "PopularProduct{"
                + "dotProduct=" + dotProduct + ", "
                + "frequentlyPurchased=" + frequentlyPurchased
                + "}";
    }
}
