/*
 * Value-style base for ProductListPager that holds a non-null name and a non-null category list,
 * and builds equals, hashCode and toString from those two values.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation.pager2;

import java.util.List;

abstract class AbstractProductListPager extends ProductListPager {

    private final String name;
    private final List<ProductListCategory> categories;

    AbstractProductListPager(String name, List<ProductListCategory> categories) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (categories == null) {
            throw new NullPointerException("Null categories");
        }
        // The list is stored as given, not copied, so later changes by the caller show through
        // getCategories and affect equality.
        this.categories = categories;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<ProductListCategory> getCategories() {
        return categories;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any ProductListPager, not just this subclass, and compares through the getters.
        // Equal pagers also get the same hashCode, since both methods use only these two values.
        if (o instanceof ProductListPager) {
            ProductListPager that = (ProductListPager) o;
            return (this.name.equals(that.getName()))
                    && (this.categories.equals(that.getCategories()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each step multiplies by 1000003 and XORs in the next field's hash. Int overflow wraps
        // around silently, which does not matter for hashing.
        h = h * 1000003 ^ name.hashCode();
        h = h * 1000003 ^ categories.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ProductListPager{"
                + "name=" + name + ", "
                + "categories=" + categories
                + "}";
    }
}
