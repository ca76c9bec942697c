/*
 * Shows a list of intro items as swipeable pages with a close action in the options menu. The item
 * list is stored in the argument Bundle, and each time the view is inflated the controller injects
 * its toolbar and tracker, records a screen view, sets the toolbar title and attaches a fresh
 * IntroPagerAdapter built from that list. Destroying the view detaches the adapter again.
 */
package dk.velrilia.projects.dmm.intro.presentation.pager;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.presentation.BaseButterKnifeController;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.intro.model.IntroItem;

import java.util.ArrayList;

public class IntroPagerController extends BaseButterKnifeController {

    /**
     * Both fields are filled by injection in onViewInflated and are null until then.
     */
    Toolbar toolbar;
    Tracker tracker;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    public IntroPagerController(final Bundle savedInstanceState) {
        super(savedInstanceState);
        // Needed for the menu callbacks below to be invoked for this controller.
        setHasOptionsMenu(true);
    }

    public IntroPagerController(final ArrayList<IntroItem> items) {
        // Uses the same key that getItems reads, so both constructors lead to the same list.
        this(new BundleBuilder(new Bundle()).putParcelableArrayList("IntroPagerController.items", items).getBundle());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product_intro_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void onDestroyView(View view) {
        // Detaches the adapter before the view is destroyed, so the pager stops holding its page
        // routers.
        viewPager.setAdapter(null);
        super.onDestroyView(view);
    }

    private ArrayList<IntroItem> getItems() {
        return getArgs().getParcelableArrayList("IntroPagerController.items");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.close) {
            // Close removes this controller from its router; the call still falls through to
            // super, and its result is returned.
            getRouter().popCurrentController();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected View inflateView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.controller_purchase_product_list_intro_pager, container, false);
    }

    @Override
    protected void onViewInflated(final View view) {
        super.onViewInflated(view);
        // Must run before the next lines, because tracker and toolbar are only set by injection.
        InjectorLookup.inject(this);

        tracker.track("nav_product_list_intro");
        toolbar.setTitle(R.string.product_list_intro_title);
        // A new adapter is built from the argument list on every inflation, so recreated views
        // show the same pages.
        viewPager.setAdapter(new IntroPagerAdapter(this, getItems()));
    }

    public interface IntroPagerControllerSubcomponent extends AndroidInjector<IntroPagerController> {

        abstract class Builder extends AndroidInjector.Builder<IntroPagerController> {
        }
    }
}
