/*
 * Feeds product category pages into a ViewPager, giving each page its own child router whose root
 * is a ProductsController built from that page's categories. Page titles come from each
 * ProductListPager's name. setProducts replaces the whole list and then asks the pager to refresh.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation.pager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.support.RouterPagerAdapter;

import dk.velrilia.projects.dmm.purchase.products.presentation.ProductsController;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager2.ProductListPager;

import java.util.ArrayList;
import java.util.List;

public class ProductsPagerAdapter extends RouterPagerAdapter {

    private List<ProductListPager> products;

    ProductsPagerAdapter(Controller host) {
        super(host);
    }

    @Override
    public int getCount() {
        // Before setProducts is first called the list is null, so the pager sees zero pages
        // instead of failing.
        return products == null ? 0 : products.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return products.get(position).getName();
    }

    @Override
    public void configureRouter(Router router, int position) {
        // A router that already has a root keeps it, so configuring the same page again never
        // stacks a second ProductsController.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(new ProductsController(products.get(position).getCategories())));
        }
    }

    public void setProducts(List<ProductListPager> products) {
        this.products = products == null ? new ArrayList<>() : products;
        notifyDataSetChanged();
    }
}
