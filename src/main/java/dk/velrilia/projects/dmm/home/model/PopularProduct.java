package dk.velrilia.projects.dmm.home.model;

import dk.velrilia.projects.dmm.purchase.products.domain.model.Product;

public abstract class PopularProduct {

    public static PopularProduct of(Product dotProduct, boolean frequentlyPurchased) {
        return new PopularProductValue(dotProduct, frequentlyPurchased);
    }

    public abstract Product getDotProduct();

    public abstract boolean getFrequentlyPurchased();
}
