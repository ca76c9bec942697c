/*
 * Loads the product categories for the pager screen and reports progress, results and failures to
 * the attached view. attachView records a screen view, passes the view's selected category to the
 * use case and subscribes. TimeoutTransformer's two callbacks turn the spinner on and off through
 * onResult. Results go through the inner ProductsSubscriber, which hands the list to the view, or
 * shows an empty text on error. clearView unsubscribes the use case before releasing the view, and
 * the presenter also serves a fixed list of intro pages.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation.pager;

import com.velrilia.common.timeout.TimeoutTransformer;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.intro.model.IntroItem;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.ProductPagerUseCase;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager2.ProductListPager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class ProductsPagerPresenter extends WeakViewHolder<ProductsPagerView> implements BooleanCallback {

    /**
     * Filled once in the constructor, in the order the intro pager receives the pages. The same
     * list object is passed on every showIntroPages call.
     */
    private ArrayList<IntroItem> introPages = new ArrayList<>();

    private Tracker analytics;
    private ProductPagerUseCase productsInteractor;

    public ProductsPagerPresenter(Tracker analytics,
                                  ProductPagerUseCase productsInteractor) {
        this.analytics = analytics;
        this.productsInteractor = productsInteractor;

        introPages.add(IntroItem.create(R.string.product_list_intro_zone_title, R.string.product_list_intro_zone_description, R.drawable.ic_zones_large));
        introPages.add(IntroItem.create(R.string.product_list_intro_credit_title, R.string.product_list_intro_credit_description, R.drawable.ic_credits_large));
        introPages.add(IntroItem.create(R.string.product_list_intro_extension_title, R.string.product_list_intro_extension_description, R.drawable.ic_extension_large));
        introPages.add(IntroItem.create(R.string.product_list_intro_24_hours_title, R.string.product_list_intro_24_hours_description, R.drawable.ic_time_large));
        introPages.add(IntroItem.create(R.string.product_list_intro_city_pass_title, R.string.product_list_intro_city_pass_description, R.drawable.ic_city_large));
        introPages.add(IntroItem.create(R.string.product_list_intro_bicycle_title, R.string.product_list_intro_bicycle_description, R.drawable.ic_bicycle_large));
        introPages.add(IntroItem.create(R.string.product_list_intro_dsb_regional_title, R.string.product_list_intro_dsb_regional_description, R.drawable.ic_dsb_large));
    }

    @Override
    public void attachView(ProductsPagerView view) {
        super.attachView(view);

        analytics.track("nav_product_list");
        // Set before execute is called, so the load uses the category from the view's arguments.
        // That category may be null.
        productsInteractor.setSelectedCategory(view.getSelectedProductCategory());

        // Each attach starts a new load, so a re-attached view fetches the categories again.
        productsInteractor.execute()
                .compose(new TimeoutTransformer(
                        new Action0() {
                            @Override
                            public void call() {
                                onResult(true);
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                onResult(false);
                            }
                        }))
                .subscribe(new ProductsSubscriber(view));
    }

    @Override
    public void onResult(boolean isLoading) {
        // The view may already be detached when a timeout callback fires, so it is checked first.
        if (hasView()) {
            getView().onResult(isLoading);
        }
    }

    @Override
    public void clearView(boolean isFinal) {
        // The use case is unsubscribed before the base class clears the view, so the view is
        // released only after the load is cancelled.
        productsInteractor.unsubscribe();
        super.clearView(isFinal);
    }

    void showIntroPages() {
        getView().showIntroPages(introPages);
    }

    private class ProductsSubscriber extends ErrorSubscriber {

        ProductsSubscriber(ErrorView view) {
            super(view);
        }

        public void onProductsLoaded(List<ProductListPager> products) {
            if (ProductsPagerPresenter.this.hasView()) {
                ProductsPagerPresenter.this.getView().showProductCategories(products);
            }
        }

        @Override
        protected void handleError(ErrorKind kind, Throwable error) {

            // Shows the empty text first, then lets ErrorSubscriber handle the error with the view
            // it was given.
            if (ProductsPagerPresenter.this.hasView()) {
                ProductsPagerPresenter.this.getView().showEmptyText(R.string.product_list_empty_text);
            }

            super.handleError(kind, error);
        }

        @Override
        public void onNext(Object object) {

            // Each emitted value is taken as the full list of pagers and replaces what the view
            // currently shows.
            List<ProductListPager> items = (List<ProductListPager>) object;
            onProductsLoaded(items);
        }
    }
}
