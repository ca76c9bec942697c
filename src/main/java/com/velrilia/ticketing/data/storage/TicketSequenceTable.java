/*
 * Describes the ticket sequence table and its SQL: a select of the row with id 0, an
 * insert-or-replace that always writes id 0 with a bound sequence, and a row mapper that builds
 * values through a supplied factory. Reads and writes both address id 0, so the DAO treats the
 * table as one stored number.
 */
package com.velrilia.ticketing.data.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;

public interface TicketSequenceTable {
    long getId();

    long getSequence();

    final class TicketSequenceQueries<T extends TicketSequenceTable> {

        public final TicketSequenceTable.TicketSequenceFactory<T> factory;

        public TicketSequenceQueries(TicketSequenceFactory<T> ticketSequenceFactory) {
            factory = ticketSequenceFactory;
        }

        public TicketSequenceTable.TicketSequenceRowMapper<T> rowMapper() {
            return new TicketSequenceTable.TicketSequenceRowMapper<>(this);
        }

        public com.squareup.sqldelight.SqlDelightStatement select() {
            // Reads only id 0, the single id the insert below ever writes.
            return new com.squareup.sqldelight.SqlDelightStatement("select *\nfrom ticket_sequence\nwhere id = 0", new String[0], Collections.singleton(TicketSequenceTable.TABLE_NAME));
        }

    }

    interface TicketSequenceFactory<T extends TicketSequenceTable> {
        T create(long id, long sequence);
    }

    final class TicketSequenceInsert extends com.squareup.sqldelight.SqlDelightCompiledStatement.Insert {
        public TicketSequenceInsert(SQLiteDatabase database) {
            // The literal 0 sends every write to the same row, leaving only the sequence to bind,
            // at index 1.
            super(TicketSequenceTable.TABLE_NAME, database.compileStatement("INSERT OR REPLACE INTO ticket_sequence(id, sequence)\nVALUES (0, ?)"));
        }

        public void bind(long sequence) {
            this.program.bindLong(1, sequence);
        }
    }

    final class TicketSequenceRowMapper<T extends TicketSequenceTable> implements com.squareup.sqldelight.RowMapper {
        private final TicketSequenceQueries<T> queries;

        public TicketSequenceRowMapper(TicketSequenceQueries<T> ticketSequenceQueries) {
            queries = ticketSequenceQueries;
        }

        @Override
        public Object map(Cursor cursor) {
            return mapRow(cursor);
        }

        public T mapRow(Cursor cursor) {
            // Columns are read by position, so this assumes select * yields id first and sequence
            // second.
            return queries.factory.create(cursor.getLong(0), cursor.getLong(1));
        }

    }

    String TABLE_NAME = "ticket_sequence";

}
