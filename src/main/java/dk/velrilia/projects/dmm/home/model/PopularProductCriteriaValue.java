/*
 * Value implementation behind PopularProductCriteria. The constructor rejects null types, and
 * equals, hashCode and toString use all three fields, so two criteria with equal types and equal
 * attribute maps behave as the same key in maps and sets.
 */
package dk.velrilia.projects.dmm.home.model;

import dk.velrilia.projects.dmm.purchase.products.model.PassengerType;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;

import java.util.HashMap;

final class PopularProductCriteriaValue extends PopularProductCriteria {

    private final ProductType productType;
    private final PassengerType passengerType;
    private final HashMap<String, String> attributes;

    PopularProductCriteriaValue(
            ProductType productType,
            PassengerType passengerType,
            HashMap<String, String> attributes) {
        if (productType == null) {
            throw new NullPointerException("Null productType");
        }
        this.productType = productType;
        if (passengerType == null) {
            throw new NullPointerException("Null passengerType");
        }
        this.passengerType = passengerType;
        // The attribute map is stored by reference and may be null; getAttributes returns that
        // same mutable map, so changes made through it also change equals and hashCode results.
        this.attributes = attributes;
    }

    @Override
    public ProductType getProductType() {
        return productType;
    }

    @Override
    public PassengerType getPassengerType() {
        return passengerType;
    }

    @Override
    public HashMap<String, String> getAttributes() {
        return attributes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparison goes through the abstract type's getters, so any PopularProductCriteria
        // implementation holding the same values compares equal.
        if (o instanceof PopularProductCriteria) {
            PopularProductCriteria that = (PopularProductCriteria) o;
            return (this.productType.equals(that.getProductType()))
                    && (this.passengerType.equals(that.getPassengerType()))
                    && ((this.attributes == null) ? (that.getAttributes() == null) : this.attributes.equals(that.getAttributes()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash mixes the fields in order, multiplying by 1000003 before each XOR; int overflow
        // simply wraps, and a null map contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= this.productType.hashCode();
        h *= 1000003;
        h ^= this.passengerType.hashCode();
        h *= 1000003;
        h ^= (attributes == null) ? 0 : this.attributes.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "PopularProductCriteria{"
                + "productType=" + productType + ", "
                + "passengerType=" + passengerType + ", "
                + "attributes=" + attributes
                + "}";
    }
}
