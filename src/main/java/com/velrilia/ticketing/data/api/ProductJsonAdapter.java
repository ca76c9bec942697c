/*
 * Moshi adapter that converts Product to and from its wire form, ProductJson. Reading parses a
 * ProductJson and copies each field into a Product builder, and writing does the reverse. The one
 * change in shape is price: the wire form holds one Price with price, priceVat and a single
 * currency, while Product holds two Money values.
 */
package com.velrilia.ticketing.data.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.velrilia.ticketing.data.entity.Money;
import com.velrilia.ticketing.data.entity.product.Price;
import com.velrilia.ticketing.data.entity.product.Product;
import com.velrilia.ticketing.data.entity.product.ProductJson;

import java.io.IOException;

public class ProductJsonAdapter extends JsonAdapter<Product> {

    private final Moshi moshi;

    public ProductJsonAdapter(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public Product fromJson(JsonReader reader) throws IOException {
        // Asking for the ProductJson adapter, not the Product one, keeps this call from coming
        // back into this adapter when it is registered for Product.
        ProductJson productJson = moshi.adapter(ProductJson.class).fromJson(reader);
        // Both Money values take the currency of the single Price. For example, price 100,
        // priceVat 20 and currency C give Money(100, C) and Money(20, C). A null price() throws
        // NullPointerException here.
        return Product.builder()
                .id(productJson.id())
                .name(productJson.name())
                .provider(productJson.provider())
                .productType(productJson.productType())
                .passengerType(productJson.passengerType())
                .validityDuration(productJson.validityDuration())
                .attributes(productJson.attributes())
                .price(Money.create(productJson.price().price(), productJson.price().currency()))
                .priceVat(Money.create(productJson.price().priceVat(), productJson.price().currency()))
                .periods(productJson.periods())
                .state(productJson.state())
                .build();
    }

    @Override
    public void toJson(JsonWriter writer, Product product) throws IOException {
        // Only the currency of price() is written, so the currency of priceVat is dropped.
        ProductJson productJson = ProductJson.builder()
                .id(product.id())
                .name(product.name())
                .provider(product.provider())
                .productType(product.productType())
                .passengerType(product.passengerType())
                .validityDuration(product.validityDuration())
                .attributes(product.attributes())
                .price(Price.create(product.price().amount(), product.priceVat().amount(), product.price().currency()))
                .periods(product.periods())
                .state(product.state())
                .build();
        moshi.adapter(ProductJson.class).toJson(writer, productJson);
    }

}
