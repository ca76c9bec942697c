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

    private final com.squareup.a.e_2 sqlBrite = new com.squareup.a.e_2.a_2().a();
    private final com.squareup.a.a_2 database;

    private final JsonAdapter<Ticket> adapter;

    private TicketTable.TicketInsert ticketInsert;
    private TicketSequenceTable.TicketSequenceInsert sequenceInsert;


    public TicketDao(TicketDbHelper helper, JsonAdapter<Ticket> ticketJsonAdapter) {
        database = sqlBrite.a(helper, Schedulers.io());
        this.adapter = ticketJsonAdapter;
    }

    @Override
    public final long count() {
        final TicketSequenceModel.TicketSequenceQueries<TicketSequenceModel> select = TicketSequenceModel.creator;
        final com.squareup.b.c_2 query = select.select();
        long count = 0L;

        try (Cursor cursor = database.a(query.a, query.b)) {
            while (cursor.moveToNext()) {
                TicketSequenceModel ticketSequenceModel = TicketSequenceModel.rowMapper.a(cursor);
                count = ticketSequenceModel.getSequence();
            }
        }
        return count;
    }


    @Override
    public final rx.f_2<List<Ticket>> getAll() {
        return database.a(
                TicketTable.TABLE_NAME,
                TicketModel.creator.selectAll().a,
                new String[0]
        ).i(
                new rx.c.f_2<com.squareup.a.e_2.c_2, List<Ticket>>() {
                    @Override
                    public List<Ticket> call(com.squareup.a.e_2.c_2 query) {
                        try {
                            List<Ticket> tickets = new ArrayList<>();

                            try (Cursor cursor = query.a()) {
                                while (cursor.moveToNext()) {
                                    TicketModel ticketModel = TicketModel.rowMapper.a(cursor);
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
    public final rx.f_2<Ticket> getById(final long id) {
        return this.database.a(
                TicketTable.TABLE_NAME,
                TicketModel.creator.selectById(id).a,
                new String[0]
        ).a(
                new rx.c.f_2<Cursor, Ticket>() {
                    public Ticket call(Cursor cursor) {
                        try {
                            return adapter.fromJson(TicketModel.rowMapper.a(cursor).getJsonTicket());
                        } catch (IOException e) {
                            throw new CorruptJsonException(e);
                        }
                    }
                }
        );
    }

    @Override
    public final rx.b_2 clear() {
        return rx.b_2.a(
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        database.b().delete(TicketTable.TABLE_NAME, null, null);
                        database.b().delete(TicketSequenceTable.TABLE_NAME, null, null);
                        return null; // Void -> null
                    }
                }
        );
    }

    // Stores the given sequence only when it is greater than the stored one.
    @Override
    public final boolean setSequenceOffset(long sequence) {
        long count = count();
        long id = -1L;

        if (sequence > count) {
            if (sequenceInsert == null) {
                sequenceInsert = new TicketSequenceTable.TicketSequenceInsert(database.b());
            }
            sequenceInsert.bind(sequence);
            id = database.a(sequenceInsert.a, sequenceInsert.b);
        }
        return id != -1L;
    }

    @Override
    public final long putAll(final List<Ticket> tickets) {
        if (ticketInsert == null) ticketInsert = new TicketTable.TicketInsert(database.b());
        try (com.squareup.a.a_2.c_2 transaction = database.c()) {
            for (int i = 0; i < tickets.size(); i++) {
                Ticket ticket = tickets.get(i);
                ticketInsert.bind(
                        ticket.id(),
                        adapter.toJson(ticket)
                );
                database.a(ticketInsert.a, ticketInsert.b);
            }

            transaction.a();

        }

        return tickets.size();
    }

    public class CorruptJsonException extends RuntimeException {
        public CorruptJsonException(Throwable e) {
            super("Corrupt DB Json!", e);
        }
    }
}
