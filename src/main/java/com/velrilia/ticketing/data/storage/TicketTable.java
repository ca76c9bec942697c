package com.velrilia.ticketing.data.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface TicketTable {
    long getId();
    String getJsonTicket();
    final class TicketQueries<T extends TicketTable> {
        public final TicketFactory<T> factory;
        public TicketQueries(TicketFactory<T> ticketFactory) { factory = ticketFactory; }
        public com.squareup.b.c_2 selectAll() { return new com.squareup.b.c_2("select *\nfrom ticket", new String[0], Collections.singleton(TicketTable.TABLE_NAME)); }
        public com.squareup.b.c_2 selectById(long id) {
            List<String> args = new ArrayList();
            return new com.squareup.b.c_2("select *\nfrom ticket\nwhere id = "+ id, (String[])args.toArray(new String[args.size()]), Collections.singleton(TicketTable.TABLE_NAME));
        }
        public TicketRowMapper<T> rowMapper() { return new TicketRowMapper<T>(this); }
    }
    interface TicketFactory<T extends TicketTable> { T create(long id, String jsonticket); }
    final class TicketInsert extends com.squareup.b.b_2.a_2 {
        public TicketInsert(SQLiteDatabase database) { super(TicketTable.TABLE_NAME, database.compileStatement("INSERT OR REPLACE INTO ticket(id, jsonticket)\nVALUES (?, ?)")); }
        public void bind(long id, String jsonticket) { this.b.bindLong(1, id); this.b.bindString(2, jsonticket); }
    }
    final class TicketRowMapper<T extends TicketTable> implements com.squareup.b.a_2 {
        private final TicketTable.TicketQueries<T> queries;
        public TicketRowMapper(TicketTable.TicketQueries<T> ticketQueries) { this.queries = ticketQueries; }
        @Override public Object a(Cursor cursor) { return mapRow(cursor); }
        public T mapRow(Cursor cursor) { return this.queries.factory.create(cursor.getLong(0), cursor.getString(1)); }
    }

    String TABLE_NAME = "ticket";
}
