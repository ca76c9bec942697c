/*
 * Immutable pairing of a Product2 with a frequently-purchased flag; of creates the value
 * implementation, which rejects a null product.
 */
package dk.velrilia.projects.dmm.home.model;

import dk.velrilia.projects.dmm.purchase.products.model.Product2;

public abstract class PopularProduct {

    public static PopularProduct of(Product2 dotProduct, boolean frequentlyPurchased) {
        return new PopularProductValue(dotProduct, frequentlyPurchased);
    }

    public abstract Product2 getDotProduct();

    public abstract boolean getFrequentlyPurchased();
}
