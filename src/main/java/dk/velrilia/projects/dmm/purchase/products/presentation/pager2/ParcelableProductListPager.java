/*
 * Concrete ProductListPager that writes its name and categories to a Parcel and reads them back
 * through CREATOR.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation.pager2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class ParcelableProductListPager extends AbstractProductListPager {

    public static final Parcelable.Creator<ParcelableProductListPager> CREATOR =
            new Parcelable.Creator<ParcelableProductListPager>() {

                @Override
                public ParcelableProductListPager createFromParcel(Parcel in) {
                    // Reads in the same order writeToParcel writes: the name first, then the list,
                    // whose elements are unparcelled with ProductListCategory's class loader.
                    return new ParcelableProductListPager(
                            in.readString(),
                            in.readArrayList(ProductListCategory.class.getClassLoader())
                    );
                }

                @Override
                public ParcelableProductListPager[] newArray(int size) {
                    return new ParcelableProductListPager[size];
                }
            };

    ParcelableProductListPager(
            String name,
            List<ProductListCategory> categories) {
        super(name, categories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        // Must stay after writeString so the order matches createFromParcel.
        dest.writeList(getCategories());
    }
}
