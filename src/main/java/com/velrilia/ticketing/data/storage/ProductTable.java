/*
 * Describes the product table and its SQL: statements that select all rows or one row by id, a
 * compiled insert-or-replace of id and JSON text, and a row mapper that creates values through a
 * caller-supplied factory. The DAO runs these through SqlBrite, and ProductModel supplies the
 * factory that yields DbProduct values.
 */
package com.velrilia.ticketing.data.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface ProductTable {
    long getId();
    String getJsonProduct();
    final class ProductQueries<T extends ProductTable> {
        public final ProductTable.ProductFactory<T> factory;
        public ProductQueries(ProductTable.ProductFactory<T> productFactory) { factory = productFactory; }
        public com.squareup.sqldelight.SqlDelightStatement selectAll() { return new com.squareup.sqldelight.SqlDelightStatement("select *\nfrom product", new String[0], Collections.singleton(ProductTable.TABLE_NAME)); }
        public com.squareup.sqldelight.SqlDelightStatement selectById(long id) {
            List<String> args = new ArrayList();
            // The id is concatenated into the SQL text, so the argument array stays empty; id 42
            // ends the statement with where id = 42, and a long can only contribute digits and a
            // minus sign.
            return new com.squareup.sqldelight.SqlDelightStatement("select *\nfrom product\nwhere id = "+ id, (String[])args.toArray(new String[args.size()]), Collections.singleton(ProductTable.TABLE_NAME));
        }
        public ProductTable.ProductRowMapper<T> rowMapper() { return new ProductTable.ProductRowMapper<>(this); }
    }
    interface ProductFactory<T extends ProductTable> { T create(long id, String jsonproduct); }
    final class ProductInsert extends com.squareup.sqldelight.SqlDelightCompiledStatement.Insert {
        public ProductInsert(SQLiteDatabase database) { super(ProductTable.TABLE_NAME, database.compileStatement("INSERT OR REPLACE INTO product(id, jsonproduct)\nVALUES (?, ?)")); }
        /**
         * Parameter indexes are 1-based: index 1 takes the id and index 2 the JSON text.
         */
        public void bind(long id, String jsonproduct) { this.program.bindLong(1, id); this.program.bindString(2, jsonproduct); }
    }
    final class ProductRowMapper<T extends ProductTable> implements com.squareup.sqldelight.RowMapper {
        private final ProductTable.ProductQueries<T> queries;
        public ProductRowMapper(ProductTable.ProductQueries<T> productQueries) { this.queries = productQueries; }
        @Override public Object map(Cursor cursor) { return mapRow(cursor); }
        /**
         * Reads columns by position, relying on select * returning id then JSON text.
         */
        public T mapRow(Cursor cursor) { return this.queries.factory.create(cursor.getLong(0), cursor.getString(1)); }
    }
    String TABLE_NAME = "product";
}
