/*
 * Immutable value for the product sequence row: its id and the stored sequence number, compared
 * and hashed by both fields.
 */
package com.velrilia.ticketing.data.storage;

final class ProductSequence extends ProductSequenceModel {
    private final long _id;
    private final long _sequence;

    ProductSequence(long id, long sequence) {
        this._id = id;
        this._sequence = sequence;
    }

    @Override
    public long getId() {
        return this._id;
    }

    @Override
    public long getSequence() {
        return this._sequence;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof ProductSequenceModel) {
            ProductSequenceModel that = (ProductSequenceModel) obj;
            return (this._id == that.getId()) && (this._sequence == that.getSequence());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the upper 32 bits into the lower before the cast; with id 0 this step leaves h at
        // 1000003, and the next multiply wraps around in int.
        h ^= (int) (this._id ^ (this._id >>> 32));
        h *= 1000003;
        h ^= (int) (this._sequence ^ (this._sequence >>> 32));
        return h;
    }

    @Override
    public String toString() {
        return "ProductSequence{id=" + _id + ", sequence=" + _sequence + "}";
    }
}
