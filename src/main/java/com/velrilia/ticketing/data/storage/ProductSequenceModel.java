/*
 * Shares one query builder and one row mapper for the product sequence table; the factory here
 * turns mapped rows into ProductSequence objects.
 */
package com.velrilia.ticketing.data.storage;

public abstract class ProductSequenceModel implements ProductSequenceTable {
    public static final ProductSequenceQueries<ProductSequenceModel> creator = new ProductSequenceQueries<>(new ProductSequenceFactory<ProductSequenceModel>() {
        @Override public ProductSequenceModel create(long id, long sequence) {
            return new ProductSequence(id, sequence);
        }
    });

    public static final com.squareup.sqldelight.RowMapper<ProductSequenceModel> rowMapper = creator.rowMapper();
}
