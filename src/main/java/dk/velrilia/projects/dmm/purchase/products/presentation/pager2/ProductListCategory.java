/*
 * Parent-row model for the expandable product list: a Category, its Product2 children and whether
 * the row starts expanded. It travels through Bundles as a Parcelable. The nested Category enum
 * parcels itself as its title string resource id and is read back by searching the constants for
 * that id.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation.pager2;

import android.os.Parcel;
import android.os.Parcelable;

import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.R;

import java.util.List;

public class ProductListCategory implements Parcelable, com.bignerdranch.expandablerecyclerview.model.Parent<Product2> {

    private Category category;
    private boolean expanded;
    private List<Product2> products;

    public ProductListCategory(Category category, List<Product2> products, boolean expanded) {
        this.category = category;
        this.products = products;
        this.expanded = expanded;
    }

    @Override
    public List<Product2> getChildList() {
        return products;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return expanded;
    }

    public Category getCategory() {
        return category;
    }

    public int getTitleResId() {
        return category.getTitleResId();
    }

    public enum Category implements Parcelable {

        ZONES_TICKETS(R.string.product_list_category_zones),
        OTHER_TICKETS(R.string.product_list_category_other),
        CREDIT_TICKETS(R.string.product_list_category_credits);

        private final int titleResId;

        Category(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        /**
         * Linear search that returns null when no constant has the id, so a parcel holding an
         * unknown id yields a null category.
         */
        public static Category fromId(int titleResId) {
            for (Category category : values()) {
                if (titleResId == category.getTitleResId())
                    return category;
            }
            return null;
        }

        public static final Creator<Category> CREATOR = new Creator<Category>() {
            public Category createFromParcel(Parcel in) {
                return Category.fromId(in.readInt());
            }

            public Category[] newArray(int size) {
                return new Category[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the resource id rather than the name or ordinal; createFromParcel maps it
            // back through fromId.
            dest.writeInt(titleResId);
        }
    }

    public ProductListCategory(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them: category, then expanded
        // as a byte where any non-zero value means true, then products.
        category = in.readParcelable(Category.class.getClassLoader());
        expanded = in.readByte() != 0;
        products = in.readArrayList(Product2.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductListCategory> CREATOR = new Parcelable.Creator<ProductListCategory>() {
        public ProductListCategory createFromParcel(Parcel in) {
            return new ProductListCategory(in);
        }

        public ProductListCategory[] newArray(int size) {
            return new ProductListCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(category, flags);
        dest.writeByte((byte) (expanded ? 1 : 0));
        // writeList writes each element with Parcel.writeValue, so every Product2 must be a type
        // that method can write.
        dest.writeList(products);
    }
}
