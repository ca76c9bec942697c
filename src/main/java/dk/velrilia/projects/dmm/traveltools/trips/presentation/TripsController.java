/*
 * Shows the trips found for one destination suggestion. The suggestion is stored in the
 * controller's argument Bundle, so the Bundle constructor can rebuild the controller from saved
 * state, and getDestination reads it back for the title, the presenter and the details screen. The
 * presenter and toolbar are injected in onContextAvailable, and onViewInflated then wires the list
 * to a new adapter. The presenter drives the screen through onResult for the loading state and
 * showTrips for the outcome. openTrip is package-private, so the adapter built with this
 * controller can call it to push the trip details with horizontal transitions.
 */
package dk.velrilia.projects.dmm.traveltools.trips.presentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.traveltools.suggestions.model.Suggestion;
import dk.velrilia.projects.dmm.traveltools.tripdetails.presentation.TripDetailsController;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.Trip;

import java.util.List;

import javax.inject.Inject;

/**
 * Trip options from the user's location to the destination of a selected suggestion.
 */
public class TripsController extends BaseToolbarController<TripsView, TripsPresenter> implements TripsView {

    /**
     * Bundle key under which the destination Suggestion is stored as a Parcelable; both
     * constructors and getDestination must use the same key.
     */
    private static final String KEY_DESTINATION = "TripsController.destination";

    /**
     * Bound from the inflated layout. onViewInflated configures the list, and onResult and
     * showTrips decide which of these three views is visible.
     */
    @BindView(R.id.recycler_view) RecyclerView tripsRecyclerView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.text_view) TextView textView;

    /**
     * Set by TripsControllerMembersInjector during onContextAvailable; getPresenter returns it as
     * is, so it is null before injection.
     */
    @Inject
    TripsPresenter presenter;

    /**
     * A new adapter is created each time the view is inflated; showTrips only hands it a non-empty
     * list.
     */
    private TripsAdapter adapter;

    /**
     * Used when the controller is rebuilt from its saved arguments; the Bundle must hold the
     * destination under KEY_DESTINATION.
     */
    public TripsController(Bundle args) {
        super(args);
    }

    /**
     * Packs the destination into a fresh Bundle so that it is kept with the controller's arguments
     * rather than in a field.
     */
    public TripsController(Suggestion destination) {
        this(new BundleBuilder(new Bundle()).putParcelable(KEY_DESTINATION, destination).getBundle());
    }

    @Override
    public Suggestion getDestination() {
        return getArgs().getParcelable(KEY_DESTINATION);
    }

    @Override
    public TripsPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getTitle() {
        // The toolbar title is the destination's name.
        return getDestination().getName();
    }

    @Override
    public void onContextAvailable(Context context) {
        // Fills the presenter and the toolbar through the injector looked up for this controller.
        InjectorLookup.inject(this);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToRoot leaves attaching the returned view to the container to
        // the caller.
        return inflater.inflate(R.layout.controller_travel_tools_trips, container, false);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        tripsRecyclerView.setHasFixedSize(true);
        tripsRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new TripsAdapter(this);
        tripsRecyclerView.setAdapter(adapter);
    }

    /**
     * Toggle the in-progress view
     *
     * @param inProgress <code>true</code> to show loading indicator; <code>false</code> otherwise
     */
    @Override
    public void onResult(boolean inProgress) {
        // With inProgress false only the progress bar is hidden; the text and list stay hidden
        // until showTrips picks one of them.
        progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        if (inProgress) {
            textView.setVisibility(View.GONE);
            tripsRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTrips(List<Trip> trips) {
        // An empty result shows the text view instead of the list and leaves the adapter's
        // previous trips untouched.
        if (trips.isEmpty()) {
            tripsRecyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            tripsRecyclerView.setVisibility(View.VISIBLE);
            adapter.setTrips(trips);
        }
    }

    void openTrip(Trip trip) {
        // Passes the destination's name along with the trip to the details screen; the same
        // horizontal handler runs on push and on pop.
        getRouter().pushController(RouterTransaction.with(new TripDetailsController(getDestination().getName(), trip))
                .pushChangeHandler(new HorizontalChangeHandler())
                .popChangeHandler(new HorizontalChangeHandler()));
    }

    public interface TripsComponent extends AndroidInjector<TripsController> {
        abstract class Builder extends AndroidInjector.Builder<TripsController> {
        }
    }
}
