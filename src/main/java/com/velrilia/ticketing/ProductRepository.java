package com.velrilia.ticketing;

import com.velrilia.ticketing.data.entity.product.Product;

import java.util.List;

import rx.Completable;
import rx.Observable;

/**
 * Products are kept in a local cache that is filled by syncing with the server.
 */
public interface ProductRepository {

    Completable syncProducts();

    Observable<List<Product>> getProducts();

    Completable clearProducts();

}
