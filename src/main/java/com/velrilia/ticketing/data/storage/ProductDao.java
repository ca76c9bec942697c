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

    private final com.squareup.a.e_2 sqlBrite = new com.squareup.a.e_2.a_2().a();
    private final com.squareup.a.a_2 database;
    private final JsonAdapter<Product> adapter;

    private ProductTable.ProductInsert productInsert;
    private ProductSequenceTable.ProductSequenceInsert sequenceInsert;

    public ProductDao(ProductDbHelper helper, JsonAdapter<Product> productJsonAdapter) {
        database = sqlBrite.a(helper, Schedulers.io());
        this.adapter = productJsonAdapter;
    }

    @Override
    public final long count() {
        final ProductSequenceModel.ProductSequenceQueries<ProductSequenceModel> select = ProductSequenceModel.creator;
        final com.squareup.b.c_2 query = select.select();
        long count = 0L;
        try (Cursor cursor = database.a(query.a, query.b)) {
            while (cursor.moveToNext()) {
                final ProductSequenceModel productSequenceModel = ProductSequenceModel.rowMapper.a(cursor);
                count = productSequenceModel.getSequence();
            }
        }
        return count;
    }

    @Override
    public final rx.f_2<List<Product>> getAll() {
        return database.a(
                ProductTable.TABLE_NAME,
                ProductModel.creator.selectAll().a,
                new String[0]
        ).b(
                new rx.c.f_2<Cursor, Product>() {
                    @Override
                    public Product call(Cursor cursor) {
                        try {
                            return adapter.fromJson(ProductModel.rowMapper.a(cursor).getJsonProduct());
                        } catch (IOException e) {
                            throw new CorruptJsonException(e);
                        }
                    }
                }
        );
    }

    @Override
    public final rx.f_2<Product> getById(final long id) {
        return this.database.a(
                ProductTable.TABLE_NAME,
                ProductModel.creator.selectById(id).a,
                new String[0]
        ).a(
                new rx.c.f_2<Cursor, Product>() {
                    public Product call(Cursor cursor) {
                        try {
                            return adapter.fromJson(ProductModel.rowMapper.a(cursor).getJsonProduct());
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
                        database.b().delete(ProductTable.TABLE_NAME, null, null);
                        database.b().delete(ProductSequenceTable.TABLE_NAME, null, null);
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
        long count = count();
        long id = -1L;

        if (sequence > count) {
            if (sequenceInsert == null) {
                sequenceInsert = new ProductSequenceTable.ProductSequenceInsert(database.b());
            }
            sequenceInsert.bind(sequence);

            id = database.a(sequenceInsert.a, sequenceInsert.b);
        }

        return id != -1L;
    }

    @Override
    public final long putAll(final List<Product> products) {
        if (productInsert == null) {
            productInsert = new ProductTable.ProductInsert(database.b());
        }
        try (com.squareup.a.a_2.c_2 transaction = database.c()) {
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                productInsert.bind(
                        product.id(),
                        adapter.toJson(product)
                );
                database.a(productInsert.a, productInsert.b);
            }
            transaction.a();
        }
        return products.size();
    }

    public static class CorruptJsonException extends RuntimeException {
        public CorruptJsonException(Throwable e) {
            super("Corrupt DB Json!", e);
        }
    }
}
