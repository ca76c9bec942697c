/*
 * Screen that shows purchasable products as tabbed pages, with a progress bar, an empty-state text
 * and an intro walkthrough reachable from the options menu. Its arguments Bundle carries the
 * initially selected category and a navigation-drawer flag. Members are injected in
 * onContextAvailable, and onViewInflated creates the pager adapter. The presenter then drives the
 * screen through the ProductsPagerView methods: onResult toggles the spinner,
 * showProductCategories fills the pager and tabs, and showEmptyText replaces them with a message.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bluelinelabs.conductor.RouterTransaction;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.intro.model.IntroItem;
import dk.velrilia.projects.dmm.intro.presentation.pager.IntroPagerController;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager2.ProductListCategory;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager2.ProductListPager;

import java.util.ArrayList;
import java.util.List;

public class ProductsPagerController extends BaseToolbarController implements ProductsPagerView {

    public interface Builder extends AndroidInjector<ProductsPagerController> {
        abstract class BaseBuilder extends AndroidInjector.Builder<ProductsPagerController> {
        }
    }

    /**
     * Keys into the arguments Bundle. Keeping these values in the Bundle rather than in fields
     * lets them be read back after the controller is recreated from that Bundle.
     */
    private static final String KEY_SELECTED_PRODUCT_CATEGORY = "ProductsPagerControllerSelectedProductCategory";
    private static final String KEY_SHOULD_SHOW_NAVIGATION_DRAWER = "ProductsPagerController.keyShouldShowNavigationDrawer";

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_layout_container)
    LinearLayout tabLayoutContainer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(android.R.id.empty)
    TextView emptyTextView;

    private ProductsPagerAdapter pagerAdapter;

    ProductsPagerPresenter presenter;
    Tracker analytics;

    /**
     * Packs both values into the Bundle that the getters below read. A null category is stored as
     * null, and getSelectedProductCategory then returns null.
     */
    public ProductsPagerController(ProductListCategory.Category initialProductCategory, boolean shouldShowNavigationDrawer) {
        this(new BundleBuilder(new Bundle())
                .putParcelable(KEY_SELECTED_PRODUCT_CATEGORY, initialProductCategory)
                .putBoolean(KEY_SHOULD_SHOW_NAVIGATION_DRAWER, shouldShowNavigationDrawer)
                .getBundle());
    }

    public ProductsPagerController(boolean shouldShowNavigationDrawer) {
        this(null, shouldShowNavigationDrawer);
    }

    /**
     * Conductor uses this constructor to recreate the controller from its saved arguments. It also
     * turns on the options menu, so the intro item appears.
     */
    public ProductsPagerController(Bundle bundle) {
        super(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public ProductListCategory.Category getSelectedProductCategory() {
        return getArgs().getParcelable(KEY_SELECTED_PRODUCT_CATEGORY);
    }

    @Override
    public WeakViewHolder getPresenter() {
        return getPagerPresenter();
    }

    public ProductsPagerPresenter getPagerPresenter() {
        return presenter;
    }

    public boolean shouldShowNavigationDrawer() {
        // Bundle.getBoolean returns false when the key is absent, for example in a Bundle built
        // without it.
        return getArgs().getBoolean(KEY_SHOULD_SHOW_NAVIGATION_DRAWER);
    }

    @Override
    public void showEmptyText(int textResId) {
        // Hides the tab container and shows the message in its place. showProductCategories makes
        // the container visible again.
        tabLayoutContainer.setVisibility(View.GONE);
        emptyTextView.setText(textResId);
        emptyTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_purchase_product_list_pager, container, false);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // The adapter takes this controller as its host for the page routers. It starts with no
        // products, so it shows zero pages until the presenter delivers categories.
        pagerAdapter = new ProductsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onContextAvailable(Context context) {
        // Injects presenter and analytics here, before the presenter is attached or any tab event
        // is tracked.
        InjectorLookup.inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void onDestroyView(View view) {
        // Detaches the adapter when the view goes away, so the pager does not keep it and its
        // routers. The next onViewInflated creates a fresh adapter.
        viewPager.setAdapter(null);
        super.onDestroyView(view);
    }

    @Override
    public void showIntroPages(ArrayList<IntroItem> pages) {
        // Pushes the intro pager on top of this screen, with a fade when it is popped.
        getRouter().pushController(
                RouterTransaction.with(new IntroPagerController(pages))
                        .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                        .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
        );
    }

    @Override
    public void showProductCategories(List<ProductListPager> categories) {
        // setProducts turns null into an empty list, so a null result shows zero tabs instead of
        // crashing.
        pagerAdapter.setProducts(categories);

        tabLayoutContainer.setVisibility(View.VISIBLE);
        // setupWithViewPager builds the tabs from the adapter's page titles, which is why the
        // adapter is filled first.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Classifies the tab by its visible text: a tab whose title equals the adult
                // string resource counts as adult, and every other tab as child. For example,
                // selecting the tab titled with that resource logs event_product_category_adult,
                // and any other tab logs event_product_category_child.
                if (getResources().getString(R.string.product_list_pager_adult).equals(String.valueOf(tab.getText()))) {
                    analytics.track("event_product_category_adult");
                } else {
                    analytics.track("event_product_category_child");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected int getTitleResId() {
        return R.string.product_list_title;
    }

    @Override
    public void onResult(boolean isLoading) {
        // The presenter calls this with true when a load starts and false when it ends.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The intro menu item asks the presenter for the intro pages, and the presenter calls back
        // showIntroPages. Every other item goes to the base class.
        if (item.getItemId() == R.id.product_list_intro) {
            getPagerPresenter().showIntroPages();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
