/*
 * Immutable value for the ticket sequence row, its id and stored sequence number, with equality
 * and hashing over both.
 */
package com.velrilia.ticketing.data.storage;

final class TicketSequence extends TicketSequenceModel {
    private final long _id;
    private final long _sequence;

    TicketSequence(long id, long sequence) {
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
        }
        // Any TicketSequenceModel with the same id and sequence counts as equal, whatever its
        // concrete class.
        if (obj instanceof TicketSequenceModel) {
            TicketSequenceModel that = (TicketSequenceModel) obj;
            return (this._id == that.getId()) && (this._sequence == that.getSequence());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Each long is folded, high 32 bits into low, before the cast; id 0 leaves h at 1000003
        // here, and the next multiply wraps around in int.
        h ^= (int) (this._id ^ (this._id >>> 32));
        h *= 1000003;
        h ^= (int) (this._sequence ^ (this._sequence >>> 32));
        return h;
    }

    @Override
    public String toString() {
        return "TicketSequence{id=" + _id + ", sequence=" + _sequence + "}";
    }
}
