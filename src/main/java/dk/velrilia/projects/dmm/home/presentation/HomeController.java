/*
 * Home screen controller: it injects its dependencies when a context becomes available, inflates
 * controller_home, and on inflation wires a horizontal product carousel and three navigation tiles
 * that push other controllers with fade transitions. The presenter returned by getPresenter drives
 * it through the HomeView methods: showProducts fills the carousel or shows the empty text,
 * showMessage scrolls, showCreditBadge sets the credit count, setLoading toggles the snackbar and
 * onResult switches between progress bar and list. accept takes a credit amount and opens either
 * the purchase flow or, when signed out, the enrollment dialog.
 */
package dk.velrilia.projects.dmm.home.presentation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.bluelinelabs.conductor.RouterTransaction;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.ValueConsumer;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.credits.overview.presentation.CreditsOverviewController;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.enrollment.EnrollmentCheckDialog;
import dk.velrilia.projects.dmm.home.model.PopularProduct;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseFlowController;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager.ProductsPagerController;
import dk.velrilia.projects.dmm.traveltools.suggestions.presentation.SuggestionsController;

import java.util.List;

/**
 * Controller containing most popular tickets
 *
 */
public class HomeController extends BaseToolbarController implements ValueConsumer, HomeView {

	@BindView(android.R.id.empty)
	TextView emptyTextView;

	@BindView(R.id.progress_bar)
	ProgressBar progressBar;

	@BindView(R.id.product_selector)
	RecyclerView recyclerView;

	@BindView(R.id.all_tickets)
	RelativeLayout allTicketsView;

	@BindView(R.id.credit_tickets)
	RelativeLayout creditTicketsView;

    @BindView(R.id.credit_badge)
    TextView creditBadgeView;

	@BindView(R.id.plan_journey)
	RelativeLayout planJourneyView;

	@BindView(R.id.home_footer)
	LinearLayout homeFooter;

    /**
     * These five fields are not bound views; HomeControllerMembersInjector fills them, so they are
     * null until onContextAvailable has run.
     */
    HomePresenter presenter;
    Tracker analytics;
    Snackbar snackbar;
    Preferences featureFlags;
    Toolbar toolbar2;

    /**
     * Created in onViewInflated; showProducts dereferences it, so product updates must arrive
     * after inflation.
     */
    private ProductAdapter adapter;

	@Override
	public void onContextAvailable(Context context) {
		// Injection must come before onViewInflated, which reads toolbar2, and before any click
		// handler reads analytics.
		InjectorLookup.inject(this);
	}

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_home, container, false);
    }

	@Override
	protected void onViewInflated(View view) {
		super.onViewInflated(view);

		// Horizontal and not reversed, so products run left to right in list order.
		LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);

		toolbar2.setLogoDescription(getActivity().getString(R.string.home_title_content_description));

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		// The adapter receives the RecyclerView and this controller, which as a ValueConsumer
		// takes values through accept.
		adapter = new ProductAdapter(view.getContext(), recyclerView, this);
		recyclerView.setAdapter(adapter);

		CenterScaleSnapHelper linearHelper = new CenterScaleSnapHelper();
		linearHelper.attachToRecyclerView(recyclerView);

		// All three tiles follow one pattern: track an analytics event, then push a new controller
		// with fade handlers for both push and pop, so going back also fades.
		allTicketsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				analytics.track("event_all_tickets");
				getRouter().pushController(RouterTransaction.with(new ProductsPagerController(true))
						.pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
						.popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
			}
		});

		creditTicketsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				analytics.track("event_multiride_ticket");
				getRouter().pushController(RouterTransaction.with(new CreditsOverviewController())
						.pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
						.popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
			}
		});

		planJourneyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				analytics.track("event_plan_journey");
				getRouter().pushController(RouterTransaction.with(new SuggestionsController(true))
						.pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
						.popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
			}
		});
	}

	@Override
    protected void onViewAttached(View view) {
        super.onViewAttached(view);
        // Every attach starts with the snackbar dismissed; the presenter's connectivity
        // subscription shows it again while the device is offline.
        setLoading(false);
    }

    @Override
    public void setLoading(boolean active) {
        if (active) {
            snackbar.show();
        } else {
            snackbar.dismiss();
        }
    }

    @Override
    public void showProducts(List<PopularProduct> products) {
        adapter.setProducts(products);

        // Null and empty lists both hide the carousel and show the empty text; HomePresenter
        // passes null after a load error, and the adapter still receives that null first.
        if (products != null && !products.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(int position) {
        // Only scrolls the carousel to the given index; HomePresenter passes 1 after each product
        // load.
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void showCreditBadge(Long eligibleCredits) {
        // A count of 0 hides the badge and any other count shows it; the text is set either way,
        // so a count of 0 leaves "0" in the hidden badge.
        creditBadgeView.setVisibility(eligibleCredits == 0 ? View.GONE : View.VISIBLE);
        creditBadgeView.setText(String.valueOf(eligibleCredits));
    }

    @Override
    public void accept(Object value) {
        // Values must be Long, since anything else throws ClassCastException at this cast.
        navigateForCredits((Long) value);
    }

    public void navigateForCredits(Long credits) {
        // Signed-in users go straight to the purchase flow for the given credit amount, while
        // others get the enrollment dialog instead of any navigation.
        if (featureFlags.isSignedIn().get()) {
            getRouter().pushController(
                    RouterTransaction.with(new PurchaseFlowController(credits.longValue()))
                            .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                            .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
            );
        } else {
            new EnrollmentCheckDialog(getActivity(), getRouter()).show();
        }
    }

    @Override
    protected void onChangeEnded(ControllerChangeHandler changeHandler, ControllerChangeType changeType) {
        // The toolbar is set up only when this controller is entering, not when it is leaving.
        if (changeType.isEnter) {
            setupToolbar();
        }
    }

    @Override
    public void onResult(boolean value) {
        // true shows the progress bar and hides the carousel, and false does the reverse.
        progressBar.setVisibility(value ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    @Override
    public HomePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getTitleResId() {
        return R.string.home_title;
    }

    @Override
    protected Drawable getLogoDrawable() {
        // mutate gives the wrapped drawable its own state, so tinting it white does not tint other
        // users of the same logo resource.
        final Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), R.drawable.ic_dot_home_logo));
        DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(getActivity(), android.R.color.white));
        return drawable;
    }

    /**
     * Injector contract through which Dagger Android can fill this controller's injectable fields.
     */
    public interface Component extends AndroidInjector<HomeController> {
        abstract class Builder extends AndroidInjector.Builder<HomeController> {}
    }
}
