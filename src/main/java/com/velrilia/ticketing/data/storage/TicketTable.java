/*
 * Describes the ticket table and its SQL: statements that select all rows or one row by id, a
 * compiled insert-or-replace of id and JSON text, and a row mapper that builds values through a
 * caller-supplied factory. The DAO runs these through SqlBrite, and TicketModel supplies the
 * factory that yields DbTicket values.
 */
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
        public com.squareup.sqldelight.SqlDelightStatement selectAll() { return new com.squareup.sqldelight.SqlDelightStatement("select *\nfrom ticket", new String[0], Collections.singleton(TicketTable.TABLE_NAME)); }
        public com.squareup.sqldelight.SqlDelightStatement selectById(long id) {
            List<String> args = new ArrayList();
            // The id is concatenated into the SQL text, so the argument array stays empty; id 7
            // ends the statement with where id = 7, and a long can only contribute digits and a
            // minus sign.
            return new com.squareup.sqldelight.SqlDelightStatement("select *\nfrom ticket\nwhere id = "+ id, (String[])args.toArray(new String[args.size()]), Collections.singleton(TicketTable.TABLE_NAME));
        }
        public TicketRowMapper<T> rowMapper() { return new TicketRowMapper<T>(this); }
    }
    interface TicketFactory<T extends TicketTable> { T create(long id, String jsonticket); }
    final class TicketInsert extends com.squareup.sqldelight.SqlDelightCompiledStatement.Insert {
        public TicketInsert(SQLiteDatabase database) { super(TicketTable.TABLE_NAME, database.compileStatement("INSERT OR REPLACE INTO ticket(id, jsonticket)\nVALUES (?, ?)")); }
        /**
         * Parameter indexes are 1-based: index 1 takes the id and index 2 the JSON text.
         */
        public void bind(long id, String jsonticket) { this.program.bindLong(1, id); this.program.bindString(2, jsonticket); }
    }
    final class TicketRowMapper<T extends TicketTable> implements com.squareup.sqldelight.RowMapper {
        private final TicketTable.TicketQueries<T> queries;
        public TicketRowMapper(TicketTable.TicketQueries<T> ticketQueries) { this.queries = ticketQueries; }
        @Override public Object map(Cursor cursor) { return mapRow(cursor); }
        /**
         * Reads columns by position, relying on select * returning id then JSON text.
         */
        public T mapRow(Cursor cursor) { return this.queries.factory.create(cursor.getLong(0), cursor.getString(1)); }
    }

    String TABLE_NAME = "ticket";
}
