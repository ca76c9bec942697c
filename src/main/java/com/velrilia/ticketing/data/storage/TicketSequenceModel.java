/*
 * Shares one query builder and row mapper for the ticket sequence table; its factory makes each
 * mapped row a TicketSequence.
 */
package com.velrilia.ticketing.data.storage;

public abstract class TicketSequenceModel implements TicketSequenceTable {
    public static final TicketSequenceQueries<TicketSequenceModel> creator = new TicketSequenceQueries<>(new TicketSequenceFactory<TicketSequenceModel>() {
        @Override public TicketSequenceModel create(long id, long sequence) {
            return new TicketSequence(id, sequence);
        }
    });

    public static final com.squareup.sqldelight.RowMapper<TicketSequenceModel> rowMapper = creator.rowMapper();
}
