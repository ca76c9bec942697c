/*
 * Contract the presenter uses to drive the products pager screen. It adds loading and error
 * reporting through BooleanCallback and ErrorView.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation.pager;

import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.intro.model.IntroItem;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager2.ProductListCategory;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager2.ProductListPager;

import java.util.ArrayList;
import java.util.List;

interface ProductsPagerView extends BooleanCallback, ErrorView {

    /**
     * May return null when the screen was opened without an initial category.
     */
    ProductListCategory.Category getSelectedProductCategory();

    void showIntroPages(ArrayList<IntroItem> introPages);

    void showProductCategories(List<ProductListPager> list);

    void showEmptyText(int textResId);
}
