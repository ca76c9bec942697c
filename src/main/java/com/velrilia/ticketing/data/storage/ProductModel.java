/*
 * Holds the shared query builder and row mapper for the product table; its factory turns every
 * mapped row into a DbProduct.
 */
package com.velrilia.ticketing.data.storage;

public abstract class ProductModel implements ProductTable {
    public static final ProductQueries<ProductModel> creator = new ProductQueries<>(new ProductFactory<ProductModel>() {
        @Override public ProductModel create(long id, String jsonproduct) {
            return new DbProduct(id, jsonproduct);
        }
    });

    public static final com.squareup.sqldelight.RowMapper<ProductModel> rowMapper = creator.rowMapper();
}
