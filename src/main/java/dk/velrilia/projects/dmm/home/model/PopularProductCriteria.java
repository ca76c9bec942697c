/*
 * Describes a product filter by product type, passenger type and a map of string attributes. of
 * builds the value implementation, which requires both types but accepts a null map and keeps the
 * map it is given.
 */
package dk.velrilia.projects.dmm.home.model;

import dk.velrilia.projects.dmm.purchase.products.model.PassengerType;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;

import java.util.HashMap;

public abstract class PopularProductCriteria {

    public static PopularProductCriteria of(ProductType productType, PassengerType passengerType, HashMap<String, String> attributes) {
        return new PopularProductCriteriaValue(productType, passengerType, attributes);
    }

    public abstract ProductType getProductType();

    public abstract PassengerType getPassengerType();

    public abstract HashMap<String, String> getAttributes();
}
