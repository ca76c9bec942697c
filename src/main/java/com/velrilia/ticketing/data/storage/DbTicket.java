/*
 * Immutable value for one ticket row: a numeric id and the ticket as JSON text, built by
 * TicketModel's factory when a cursor row is mapped, with equality and hashing over both fields.
 */
package com.velrilia.ticketing.data.storage;

final class DbTicket extends TicketModel {
    private final long _id;
    private final String _jsonticket;

    DbTicket(long id, String jsonticket) {
        this._id = id;
        if (jsonticket == null) {
            throw new NullPointerException("Null jsonticket");
        }
        this._jsonticket = jsonticket;
    }

    @Override
    public long getId() {
        return this._id;
    }

    @Override
    public String getJsonTicket() {
        return this._jsonticket;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof TicketModel) {
            // Any TicketModel with the same id and JSON text compares equal, whatever its concrete
            // class.
            TicketModel that = (TicketModel) obj;
            return (this._id == that.getId()) && (this._jsonticket.equals(that.getJsonTicket()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the high 32 bits into the low ones, and the compound assignment then narrows the
        // long to int.
        h ^= (this._id >>> 32) ^ this._id;
        h *= 1000003;
        h ^= this._jsonticket.hashCode();
        return h;
    }

    @Override public String toString() {
        return "DbTicket{id=" + _id + ", jsonticket=" + _jsonticket + "}";
    }
}
