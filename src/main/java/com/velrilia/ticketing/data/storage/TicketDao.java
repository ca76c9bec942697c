/*
 * Caches tickets in SQLite through SqlBrite: each ticket is stored as JSON under its id, beside a
 * one-row table that holds a sequence number. putAll and setSequenceOffset compile their inserts
 * on first use and reuse them. getAll and getById return observables that decode the stored JSON
 * and emit again after writes through this wrapper touch the ticket table. count reads the stored
 * sequence, and setSequenceOffset compares against it, so only a larger value is written until
 * clear empties both tables.
 */
package com.velrilia.ticketing.data.storage;

import android.database.Cursor;

import com.squareup.moshi.JsonAdapter;
import com.velrilia.ticketing.EntityCache;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;

public class TicketDao implements EntityCache<Ticket> {

    private final com.squareup.sqlbrite.SqlBrite sqlBrite = new com.squareup.sqlbrite.SqlBrite.Builder().build();
    private final com.squareup.sqlbrite.BriteDatabase database;

    private final JsonAdapter<Ticket> adapter;

    /**
     * Each compiled insert is created once and reused; every bind overwrites the previous
     * parameters.
     */
    private TicketTable.TicketInsert ticketInsert;
    private TicketSequenceTable.TicketSequenceInsert sequenceInsert;


    public TicketDao(TicketDbHelper helper, JsonAdapter<Ticket> ticketJsonAdapter) {
        // Queries from this wrapper run on the io scheduler, and its writes notify observers of
        // the tables they touch.
        database = sqlBrite.wrapDatabaseHelper(helper, Schedulers.io());
        this.adapter = ticketJsonAdapter;
    }

    @Override
    public final long count() {
        final TicketSequenceModel.TicketSequenceQueries<TicketSequenceModel> select = TicketSequenceModel.creator;
        final com.squareup.sqldelight.SqlDelightStatement query = select.select();
        // Remains 0 when no sequence row exists, as right after clear; with several rows, the last
        // one read would win.
        long count = 0L;

        try (Cursor cursor = database.query(query.statement, query.args)) {
            while (cursor.moveToNext()) {
                TicketSequenceModel ticketSequenceModel = TicketSequenceModel.rowMapper.map(cursor);
                count = ticketSequenceModel.getSequence();
            }
        }
        return count;
    }


    @Override
    public final rx.Observable<List<Ticket>> getAll() {
        return database.createQuery(
                TicketTable.TABLE_NAME,
                TicketModel.creator.selectAll().statement,
                new String[0]
        ).map(
                new rx.functions.Func1<com.squareup.sqlbrite.SqlBrite.Query, List<Ticket>>() {
                    @Override
                    public List<Ticket> call(com.squareup.sqlbrite.SqlBrite.Query query) {
                        try {
                            // Unlike getById, the cursor is walked by hand into a fresh list for
                            // each emission, and try-with-resources closes it even when decoding
                            // fails.
                            List<Ticket> tickets = new ArrayList<>();

                            try (Cursor cursor = query.run()) {
                                while (cursor.moveToNext()) {
                                    TicketModel ticketModel = TicketModel.rowMapper.map(cursor);
                                    tickets.add(
                                            adapter.fromJson(ticketModel.getJsonTicket())
                                    );
                                }
                            }
                            return tickets;
                        } catch (IOException e) {
                            throw new CorruptJsonException(e);
                        }
                    }
                }
        );
    }

    @Override
    public final rx.Observable<Ticket> getById(final long id) {
        // The id is already inside the SQL text, so no bind arguments follow; mapToOne emits
        // nothing when no row matches.
        return this.database.createQuery(
                TicketTable.TABLE_NAME,
                TicketModel.creator.selectById(id).statement,
                new String[0]
        ).mapToOne(
                new rx.functions.Func1<Cursor, Ticket>() {
                    public Ticket call(Cursor cursor) {
                        try {
                            return adapter.fromJson(TicketModel.rowMapper.map(cursor).getJsonTicket());
                        } catch (IOException e) {
                            throw new CorruptJsonException(e);
                        }
                    }
                }
        );
    }

    @Override
    public final rx.Completable clear() {
        // Deletion waits until the Completable is subscribed; removing the sequence row resets
        // count to 0.
        return rx.Completable.fromCallable(
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        database.delete(TicketTable.TABLE_NAME, null);
                        database.delete(TicketSequenceTable.TABLE_NAME, null);
                        return null; // Void -> null
                    }
                }
        );
    }

    // Stores the given sequence only when it is greater than the stored one.
    @Override
    public final boolean setSequenceOffset(long sequence) {
        // Example: with 10 stored, 12 is written and true returned; 10 or 8 skips the write and
        // returns false, as does an insert that reports -1.
        long count = count();
        long id = -1L;

        if (sequence > count) {
            if (sequenceInsert == null) {
                sequenceInsert = new TicketSequenceTable.TicketSequenceInsert(database.getWritableDatabase());
            }
            sequenceInsert.bind(sequence);
            id = database.executeInsert(sequenceInsert.table, sequenceInsert.program);
        }
        return id != -1L;
    }

    @Override
    public final long putAll(final List<Ticket> tickets) {
        if (ticketInsert == null) ticketInsert = new TicketTable.TicketInsert(database.getWritableDatabase());
        // One transaction covers the batch: if serializing or inserting any ticket throws,
        // markSuccessful is skipped and close rolls everything back.
        try (com.squareup.sqlbrite.BriteDatabase.Transaction transaction = database.newTransaction()) {
            for (int i = 0; i < tickets.size(); i++) {
                Ticket ticket = tickets.get(i);
                ticketInsert.bind(
                        ticket.id(),
                        adapter.toJson(ticket)
                );
                // INSERT OR REPLACE overwrites the JSON of a ticket whose id is already stored.
                database.executeInsert(ticketInsert.table, ticketInsert.program);
            }

            transaction.markSuccessful();

        }

        // Counts every ticket in the list, replaced ones included; an empty list returns 0.
        return tickets.size();
    }

    /**
     * Declared as an inner class, so each instance is tied to a TicketDao and outside code needs
     * one to construct it.
     */
    public class CorruptJsonException extends RuntimeException {
        public CorruptJsonException(Throwable e) {
            super("Corrupt DB Json!", e);
        }
    }
}
