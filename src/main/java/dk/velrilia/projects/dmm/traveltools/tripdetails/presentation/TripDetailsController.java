/*
 * Shows one trip's details screen. The trip and its title travel in the controller's argument
 * bundle, injection happens once a context is available, and onViewInflated sets the title and
 * attaches a TripDetailsAdapter for the leg list. The presenter drives the screen through the
 * TripDetailsView methods: it fills the header texts, rebuilds the icon strip in topLinearLayout
 * and hands the legs to the adapter. The purchase button opens the purchase flow, asks the user to
 * enroll, or explains that the trip cannot be bought.
 */
package dk.velrilia.projects.dmm.traveltools.tripdetails.presentation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.conductor.RouterTransaction;

import dagger.android.AndroidInjector;

import javax.inject.Inject;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.enrollment.EnrollmentCheckDialog;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseFlowController;
import dk.velrilia.projects.dmm.traveltools.TravelIcons;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.Trip;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.TripLeg;

public class TripDetailsController extends BaseToolbarController implements TripDetailsView {

  @BindView(R.id.title)
  TextView titleTextView;

  @BindView(R.id.cost)
  TextView topCostTextView;

  @BindView(R.id.duration)
  TextView topDurationTextView;

  @BindView(R.id.linear_layout)
  LinearLayout topLinearLayout;

  @BindView(R.id.start_location)
  TextView topStartLocationTextView;

  @BindView(R.id.trip_details)
  RecyclerView tripDetailsRecyclerView;

  /**
   * Read only when the purchase button is clicked, to check sign-in state.
   */
  @Inject
  Preferences featureFlags;

  @Inject
  TripDetailsPresenter presenter;

  /**
   * Must be injected before onViewInflated runs, because the adapter is built with it.
   */
  @Inject
  LocaleProvider clock;

  /**
   * Created in onViewInflated. showTrip dereferences it, so the presenter can only show a trip
   * after the view has been inflated.
   */
  private TripDetailsAdapter adapter;

  /**
   * Dagger subcomponent used to inject this controller.
   */
  public interface TripDetailsComponent extends AndroidInjector<TripDetailsController> {
    abstract class TripDetailsComponentBuilder extends AndroidInjector.Builder<TripDetailsController> { }
  }

  @Override
  public WeakViewHolder getPresenter() {
    return getTripDetailsPresenter();
  }

  /**
   * The Bundle constructor lets Conductor recreate the controller from its saved arguments.
   */
  public TripDetailsController(Bundle bundle) {
    super(bundle);
  }

  /**
   * Stores the trip and title under the same keys that getTrip and getTitle read back.
   */
  public TripDetailsController(final String title, final Trip trip) {
    this(new BundleBuilder(new Bundle())
            .putParcelable("TripDetailsController.tripModel", trip)
            .putString("TripDetailsController.title", title)
            .getBundle());
  }

  public TripDetailsPresenter getTripDetailsPresenter() {
    return presenter;
  }

  @Override
  public Trip getTrip() {
    return getArgs().getParcelable("TripDetailsController.tripModel");
  }

  @Override
  public void clearLegs() {
    // Removing every child lets the presenter rebuild the strip from scratch.
    topLinearLayout.removeAllViews();
  }

  public String getTitle() {
    return getArgs().getString("TripDetailsController.title");
  }

  @Override
  public void onContextAvailable(final Context context) {
    // Fills the @Inject fields, including presenter and clock, which onViewInflated and the click
    // handler rely on.
    InjectorLookup.inject(this);
  }

  @Override
  public void showTrip(final Trip trip) {
    adapter.setLegs(trip.getLegs());
  }

  @Override
  public void addLegRow(TripLeg.LegType legType, boolean isTransferRow, int paddingTop) {
    // getView() is non-null only while the view exists, so rows can be added only while the screen
    // is shown.
    topLinearLayout.addView(TravelIcons.createIcon(getView().getContext(), legType, isTransferRow, paddingTop));
  }

  @Override
  public void addInfoRow(String infoText, int paddingTop) {
    topLinearLayout.addView(TravelIcons.createTextView(getView().getContext(), infoText, paddingTop));
  }

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.controller_travel_tools_trip_details, container, false);
  }

  @Override
  protected void onViewInflated(View view) {
    super.onViewInflated(view);

    titleTextView.setText(getTitle());

    // Fixed size lets the RecyclerView avoid re-measuring itself when its item content changes.
    tripDetailsRecyclerView.setHasFixedSize(true);
    tripDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

    adapter = new TripDetailsAdapter(this.clock);
    tripDetailsRecyclerView.setAdapter(adapter);
  }

  @Override
  public void showDuration(final String duration) {
    topDurationTextView.setText(duration);
  }

  @Override
  public void showCost(final String cost) {
    // The cost is inserted as the argument of a formatted string resource.
    topCostTextView.setText(getResources().getString(R.string.product_list_item_zones, cost));
  }

  @Override
  public void showStartLocation(final String startLocation) {
    topStartLocationTextView.setText(startLocation);
  }

  @OnClick(R.id.purchase_button)
  void onPurchaseButtonClicked() {

    // A trip with product id 0 is not purchasable. Otherwise, signed-in users go to the purchase
    // flow and others see the enrollment dialog.
    if (getTripDetailsPresenter().isPurchasable()) {
      if (((Boolean) featureFlags.isSignedIn().get())) {
        // Uses horizontal transitions for both push and pop, with a tag so the purchase flow
        // controller can be found in the router.
        getRouter().pushController(RouterTransaction.with(new PurchaseFlowController(getTrip().getProductId()))
            .tag("PurchaseFlowController")
            .popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
            .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()));

      } else {
        new EnrollmentCheckDialog(getActivity(), getRouter()).show();
      }

    } else {
      // A cancelable alert whose only button just dismisses it.
      new AlertDialog.Builder(getActivity())
          .setMessage(R.string.travel_tools_purchase_not_possible)
          .setPositiveButton(R.string.generic_button_accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .setCancelable(true)
          .show();
    }
  }
}
