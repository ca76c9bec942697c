/*
 * Conductor controller that lists product categories in an expandable RecyclerView, or shows an
 * empty-state text when there are none. The categories travel only in the args Bundle, under one
 * key. onViewInflated injects dependencies, reads the categories back, wires a ProductsAdapter and
 * registers a listener on the main router that hides the intro menu item whenever a change starts.
 * Product taps come back through startPurchase, which opens the purchase flow for signed-in users
 * and otherwise shows the enrollment check dialog. The listener added in onViewInflated is removed
 * in onDestroyView, pairing registration with each view's lifetime.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.RouterTransaction;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.BaseButterKnifeController;
import dk.velrilia.projects.dmm.common.presentation.ContextCallback;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.di.Routers;
import dk.velrilia.projects.dmm.enrollment.EnrollmentCheckDialog;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseFlowController;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager2.ProductListCategory;
import dk.velrilia.projects.dmm.settings.presentation.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * This {@link com.bluelinelabs.conductor.Controller} shows the product categories contained in the arguments.
 */
public class ProductsController extends BaseButterKnifeController implements ContextCallback {

    /**
     * Set and cleared by ProductsController$$ViewBinder.
     */
    @BindView(R.id.products)
    RecyclerView mRecyclerView;

    @BindView(android.R.id.empty)
    TextView textView;

    /**
     * toolbar, featureToggles, dispatcher and analytics are filled by member injection (see
     * ProductsControllerMembersInjector) and stay null until it runs.
     */
    Toolbar toolbar;

    Preferences featureToggles;

    Routers dispatcher;

    Tracker analytics;

    private ControllerChangeHandler.ControllerChangeListener changeListener = new ControllerChangeHandler.ControllerChangeListener() {
        @Override
        public void onChangeStarted(Controller to, Controller from, boolean isPush, ViewGroup container, ControllerChangeHandler handler) {
            // Runs on every change on the main router, push or pop, to any controller. It expects
            // the toolbar menu to hold product_list_intro, because a null from findItem would
            // throw here.
            toolbar.getMenu().findItem(R.id.product_list_intro).setVisible(false);
        }

        @Override
        public void onChangeCompleted(Controller to, Controller from, boolean isPush, ViewGroup container, ControllerChangeHandler handler) {
        }
    };

    public ProductsController(List<ProductListCategory> categories) {
        // Copied into an ArrayList because putParcelableArrayList accepts only that type.
        this(new ArrayList<>(categories));
    }

    public ProductsController(ArrayList<ProductListCategory> categories) {
        this(new BundleBuilder(new Bundle()).putParcelableArrayList("ProductsController.categories", categories).getBundle());
    }

    /**
     * All state lives in this bundle, so this constructor alone can rebuild the controller from
     * its saved args.
     */
    public ProductsController(Bundle bundle) {
        super(bundle);
    }

    void startPurchase(long productId) {
        // Called by product rows. Both branches use the parent controller's router, so a parent
        // controller is required. Signed-in users get PurchaseFlowController pushed with a fade;
        // everyone else gets the enrollment dialog.
        if (featureToggles.isSignedIn().get())
        getParentController().getRouter().pushController(RouterTransaction.with(new PurchaseFlowController(productId))
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
        else
            new EnrollmentCheckDialog(getActivity(), getParentController().getRouter()).show();
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_products, container, false);
    }

    @Override
    protected void onDestroyView(View view) {
        dispatcher.getMainRouter().removeChangeListener(changeListener);
        super.onDestroyView(view);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // Injection happens here, before analytics is handed to the adapter and before dispatcher
        // is used below.
        onContextAvailable(view.getContext());

        List<ProductListCategory> categories = getArgs().getParcelableArrayList("ProductsController.categories");

        // An empty list only reveals the empty text and leaves the RecyclerView unconfigured, but
        // the change listener is still registered.
        if (categories.size() > 0) {
            textView.setVisibility(View.GONE);

            mRecyclerView.setHasFixedSize(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            // Row insert and remove animations last 20 ms, so expanding or collapsing a category
            // shows its products almost at once.
            itemAnimator.setAddDuration(20);
            itemAnimator.setRemoveDuration(20);
            mRecyclerView.setItemAnimator(itemAnimator);

            ProductsAdapter adapter = new ProductsAdapter(this, new ArrayList(), analytics);
            // The adapter starts empty and then receives the real list. With false, existing
            // expansion state is not kept, so each category opens according to its
            // isInitiallyExpanded.
            adapter.setParentList(categories, false);
            mRecyclerView.setAdapter(adapter);

            DividerItemDecoration itemDecoration = new DividerItemDecoration.Builder()
                    .withDrawable(view.getContext(), R.drawable.recyclerview_divider_line)
                    .withPlacement(DividerItemDecoration.DividerPlacement.BETWEEN_CHILDREN_AND_AT_ENDS).build();
            mRecyclerView.addItemDecoration(itemDecoration);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        dispatcher.getMainRouter().addChangeListener(changeListener);
    }

    /**
     * Dagger injector for this controller, with the abstract Builder Dagger needs to create it.
     */
    public interface Component extends AndroidInjector<ProductsController> {
        abstract class Builder extends AndroidInjector.Builder<ProductsController> {}
    }
}
