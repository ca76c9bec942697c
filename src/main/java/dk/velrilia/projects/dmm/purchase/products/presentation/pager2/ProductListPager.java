/*
 * Abstract parcelable named group of product categories; its create factory always returns the
 * ParcelableProductListPager subclass.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation.pager2;

import android.os.Parcelable;

import java.util.List;

public abstract class ProductListPager implements Parcelable {

    public abstract String getName();

    public abstract List<ProductListCategory> getCategories();

    public static ProductListPager create(String name, List<ProductListCategory> categories) {
        return new ParcelableProductListPager(name, categories);
    }
}
