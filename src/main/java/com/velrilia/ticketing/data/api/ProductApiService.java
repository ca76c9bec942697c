/*
 * Retrofit interface that fetches either the product list or one product by id, as RxJava
 * Observables.
 */
package com.velrilia.ticketing.data.api;

import com.velrilia.ticketing.data.entity.product.Product;
import com.velrilia.ticketing.data.entity.product.ProductList;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ProductApiService {

    /**
     * sequenceNumberOffset is sent as a query parameter on each list request.
     */
    @GET("product/app/product")
    Observable<ProductList> getProducts(@Query("sequenceNumberOffset") long sequenceNumberOffset);

    @GET("product/app/product/{id}")
    Observable<Product> getProduct(@Path("id") long productId);
}
