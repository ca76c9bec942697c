/*
 * Describes the product sequence table and its SQL: a select of the row with id 0, an
 * insert-or-replace that always writes id 0 with a bound sequence, and a row mapper that builds
 * values through a supplied factory. Reads and writes both address id 0, so the DAO treats the
 * table as one stored number.
 */
package com.velrilia.ticketing.data.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;

public interface ProductSequenceTable {
    long getId();

    long getSequence();

    final class ProductSequenceQueries<T extends ProductSequenceTable> {

        public final ProductSequenceFactory<T> factory;

        public ProductSequenceQueries(ProductSequenceFactory<T> productSequenceFactory) {
            factory = productSequenceFactory;
        }

        public ProductSequenceRowMapper<T> rowMapper() {
            return new ProductSequenceRowMapper<>(this);
        }

        public com.squareup.sqldelight.SqlDelightStatement select() {
            // Reads only id 0, the single id the insert below ever writes.
            return new com.squareup.sqldelight.SqlDelightStatement("select *\nfrom product_sequence\nwhere id = 0", new String[0], Collections.singleton(ProductSequenceTable.TABLE_NAME));
        }

    }

    interface ProductSequenceFactory<T extends ProductSequenceTable> {
        T create(long id, long sequence);
    }

    final class ProductSequenceInsert extends com.squareup.sqldelight.SqlDelightCompiledStatement.Insert {
        public ProductSequenceInsert(SQLiteDatabase database) {
            // The id is a literal 0 in the SQL, so only the sequence is bound, at parameter index
            // 1.
            super(ProductSequenceTable.TABLE_NAME, database.compileStatement("INSERT OR REPLACE INTO product_sequence(id, sequence)\nVALUES (0, ?)"));
        }

        public void bind(long sequence) {
            this.program.bindLong(1, sequence);
        }
    }

    final class ProductSequenceRowMapper<T extends ProductSequenceTable> implements com.squareup.sqldelight.RowMapper {
        private final ProductSequenceQueries<T> queries;

        public ProductSequenceRowMapper(ProductSequenceQueries<T> productSequenceQueries) {
            queries = productSequenceQueries;
        }

        @Override
        public Object map(Cursor cursor) {
            return mapRow(cursor);
        }

        public T mapRow(Cursor cursor) {
            // Columns are read by position, so this relies on select * returning id first and
            // sequence second.
            return queries.factory.create(cursor.getLong(0), cursor.getLong(1));
        }

    }

    String TABLE_NAME = "product_sequence";

}
