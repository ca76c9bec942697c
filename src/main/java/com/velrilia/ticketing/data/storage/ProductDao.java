/*
 * Caches products in SQLite through SqlBrite: each product is stored as JSON under its id, beside
 * a one-row table that holds a sequence number. putAll and setSequenceOffset compile their inserts
 * on first use and reuse them. getAll and getById return observables that decode the stored JSON
 * and emit again after writes through this wrapper touch the product table. count reads the stored
 * sequence, and setSequenceOffset compares against it before writing, so only a larger value
 * replaces it until clear empties both tables.
 */
package com.velrilia.ticketing.data.storage;

import android.database.Cursor;

import com.squareup.moshi.JsonAdapter;
import com.velrilia.ticketing.EntityCache;
import com.velrilia.ticketing.data.entity.product.Product;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;

/**
 * An implementation of EntityCache for Products, using Android SQLite database.
 */
public class ProductDao implements EntityCache<Product> {

    private final com.squareup.sqlbrite.SqlBrite sqlBrite = new com.squareup.sqlbrite.SqlBrite.Builder().build();
    private final com.squareup.sqlbrite.BriteDatabase database;
    private final JsonAdapter<Product> adapter;

    /**
     * Each compiled insert is created once and reused; every bind overwrites the previous
     * parameters.
     */
    private ProductTable.ProductInsert productInsert;
    private ProductSequenceTable.ProductSequenceInsert sequenceInsert;

    public ProductDao(ProductDbHelper helper, JsonAdapter<Product> productJsonAdapter) {
        // Queries from this wrapper run on the io scheduler, and its writes notify observers of
        // the tables they touch.
        database = sqlBrite.wrapDatabaseHelper(helper, Schedulers.io());
        this.adapter = productJsonAdapter;
    }

    @Override
    public final long count() {
        final ProductSequenceModel.ProductSequenceQueries<ProductSequenceModel> select = ProductSequenceModel.creator;
        final com.squareup.sqldelight.SqlDelightStatement query = select.select();
        // Stays 0 when the sequence table has no row, as right after clear; if several rows came
        // back, the last one read would win.
        long count = 0L;
        try (Cursor cursor = database.query(query.statement, query.args)) {
            while (cursor.moveToNext()) {
                final ProductSequenceModel productSequenceModel = ProductSequenceModel.rowMapper.map(cursor);
                count = productSequenceModel.getSequence();
            }
        }
        return count;
    }

    @Override
    public final rx.Observable<List<Product>> getAll() {
        // mapToList decodes every row of each result; a row whose JSON cannot be parsed becomes a
        // CorruptJsonException, which reaches the subscriber as an error.
        return database.createQuery(
                ProductTable.TABLE_NAME,
                ProductModel.creator.selectAll().statement,
                new String[0]
        ).mapToList(
                new rx.functions.Func1<Cursor, Product>() {
                    @Override
                    public Product call(Cursor cursor) {
                        try {
                            return adapter.fromJson(ProductModel.rowMapper.map(cursor).getJsonProduct());
                        } catch (IOException e) {
                            throw new CorruptJsonException(e);
                        }
                    }
                }
        );
    }

    @Override
    public final rx.Observable<Product> getById(final long id) {
        // The id is already inside the SQL text, so no bind arguments follow; mapToOne emits
        // nothing when no row matches.
        return this.database.createQuery(
                ProductTable.TABLE_NAME,
                ProductModel.creator.selectById(id).statement,
                new String[0]
        ).mapToOne(
                new rx.functions.Func1<Cursor, Product>() {
                    public Product call(Cursor cursor) {
                        try {
                            return adapter.fromJson(ProductModel.rowMapper.map(cursor).getJsonProduct());
                        } catch (IOException e) {
                            throw new CorruptJsonException(e);
                        }
                    }
                }
        );
    }

    @Override
    public final rx.Completable clear() {
        // Nothing is deleted until the Completable is subscribed; removing the sequence row also
        // makes count return 0 afterwards.
        return rx.Completable.fromCallable(
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        database.delete(ProductTable.TABLE_NAME, null);
                        database.delete(ProductSequenceTable.TABLE_NAME, null);
                        return null;
                    }
                }
        );
    }


    /**
     * Stores the given sequence only when it is greater than the stored one.
     */
    @Override
    public final boolean setSequenceOffset(long sequence) {
        // Example: with 10 stored, 12 is written and true returned, while 10 or 8 skips the write
        // and returns false, as does an insert that reports -1.
        long count = count();
        long id = -1L;

        if (sequence > count) {
            if (sequenceInsert == null) {
                sequenceInsert = new ProductSequenceTable.ProductSequenceInsert(database.getWritableDatabase());
            }
            sequenceInsert.bind(sequence);

            id = database.executeInsert(sequenceInsert.table, sequenceInsert.program);
        }

        return id != -1L;
    }

    @Override
    public final long putAll(final List<Product> products) {
        if (productInsert == null) {
            productInsert = new ProductTable.ProductInsert(database.getWritableDatabase());
        }
        // All inserts share one transaction, committed only if markSuccessful runs; if serializing
        // or inserting any product throws, close rolls the whole batch back.
        try (com.squareup.sqlbrite.BriteDatabase.Transaction transaction = database.newTransaction()) {
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                productInsert.bind(
                        product.id(),
                        adapter.toJson(product)
                );
                // INSERT OR REPLACE overwrites the JSON of a product whose id is already stored.
                database.executeInsert(productInsert.table, productInsert.program);
            }
            transaction.markSuccessful();
        }
        // Counts every product in the list, replaced ones included; an empty list returns 0.
        return products.size();
    }

    public static class CorruptJsonException extends RuntimeException {
        public CorruptJsonException(Throwable e) {
            super("Corrupt DB Json!", e);
        }
    }
}
