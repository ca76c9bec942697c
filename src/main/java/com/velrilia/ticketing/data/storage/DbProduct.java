/*
 * Immutable value for one product row: a numeric id and the product as JSON text, built by
 * ProductModel's factory when a cursor row is mapped, with equality and hashing over both fields.
 */
package com.velrilia.ticketing.data.storage;

final class DbProduct extends ProductModel {
    private final long _id;
    private final String _jsonproduct;

    DbProduct(long id, String jsonproduct) {
        this._id = id;
        // A null JSON text fails here, so equals and hashCode can dereference it without checks.
        if (jsonproduct == null) {
            throw new NullPointerException("Null jsonproduct");
        }
        this._jsonproduct = jsonproduct;
    }

    @Override
    public long getId() {
        return this._id;
    }

    @Override
    public String getJsonProduct() {
        return this._jsonproduct;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof ProductModel) {
            ProductModel that = (ProductModel) obj;
            return (this._id == that.getId()) && (this._jsonproduct.equals(that.getJsonProduct()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The compound assignment narrows the folded long to int; for id 5 this step gives 1000003
        // ^ 5 = 1000006.
        h ^= (this._id >>> 32) ^ this._id;
        h *= 1000003;
        h ^= this._jsonproduct.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "DbProduct{id=" + _id + ", jsonproduct=" + _jsonproduct + "}";
    }
}
