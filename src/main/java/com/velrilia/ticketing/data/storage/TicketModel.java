/*
 * Holds the shared query builder and row mapper for the ticket table; its factory turns every
 * mapped row into a DbTicket.
 */
package com.velrilia.ticketing.data.storage;

public abstract class TicketModel implements TicketTable {
    public static final TicketQueries<TicketModel> creator = new TicketQueries<>(new TicketFactory<TicketModel>() {
        @Override public TicketModel create(long id, String jsonticket) {
            return new DbTicket(id, jsonticket);
        }
    });

    public static final com.squareup.sqldelight.RowMapper<TicketModel> rowMapper = creator.rowMapper();
}
