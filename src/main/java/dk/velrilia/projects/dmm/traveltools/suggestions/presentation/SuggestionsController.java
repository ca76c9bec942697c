/*
 * Runs the travel tools search screen. It holds a query field with a search/clear button, a
 * progress bar, an empty-results text, a suggestions list, and a container whose child router
 * hosts a map. The presenter drives it through the SuggestionsView methods, and showMap,
 * showSuggestions and onResult each decide which of those areas is visible. The map and list are
 * wired up in onViewInflated. A tapped suggestion pushes a TripsController onto this controller's
 * router with fade transitions.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.presentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.gms.maps.model.LatLngBounds;
import com.jakewharton.rxrelay.SerializedRelay;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.checks.AppUtils;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.traveltools.map.presentation.MapsController;
import dk.velrilia.projects.dmm.traveltools.suggestions.model.Suggestion;
import dk.velrilia.projects.dmm.traveltools.trips.presentation.TripsController;

import java.util.List;

import rx.Observable;

/**
 * Controller for the suggestions screen
 */
public class SuggestionsController extends BaseToolbarController implements SuggestionsView {

    @SuppressWarnings("unused")
    @BindView(R.id.query_icon) ImageButton queryButton;
    @BindView(R.id.text_view) TextView textView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @SuppressWarnings("unused")
    @BindView(R.id.query) EditText queryEditText;
    @BindView(R.id.recycler_view) RecyclerView suggestionsRecyclerView;
    @BindView(R.id.container_flow) FrameLayout mapViewContainer;
    /**
     * Only set by injection, so it stays null until onContextAvailable has run.
     */
    SuggestionsPresenter presenter;

    /**
     * Conductor recreates controllers through the Bundle constructor, so the drawer flag is kept
     * in the args rather than in a field.
     */
    private static final String keyShouldShowNavigationDrawer = "TravelToolsHostController.keyShouldShowNavigationDrawer";

    private final SerializedRelay<Pair<LatLngBounds, Float>,
            Pair<LatLngBounds, Float>> cameraRelay = new SerializedRelay<>(com.jakewharton.rxrelay.BehaviorRelay.create());

    private SuggestionsAdapter adapter;

    /**
     * Create the controller without an argument
     */
    public SuggestionsController() {
        this(false);
    }

    /**
     * Create the controller on the given argument bundle
     *
     * @param args argument bundle from calling source
     */
    public SuggestionsController(Bundle args) {
        super(args);
    }

    public SuggestionsController(boolean shouldShowNavigationDrawer) {
        // Every other constructor ends in the Bundle one, so the flag is always read from getArgs.
        this(new BundleBuilder(new Bundle()).putBoolean(keyShouldShowNavigationDrawer, shouldShowNavigationDrawer).getBundle());
    }

    @Override
    public Observable<CharSequence> queryChanges() {
        // RxBinding emits the field's current text as soon as this is subscribed, then again on
        // every edit. The presenter debounces this stream, so an empty field on attach leads to
        // showMap about 400 ms later.
        return com.jakewharton.rxbinding.widget.RxTextView.textChanges(queryEditText);
    }

    @SuppressWarnings("unused")
    public boolean shouldShowNavigationDrawer() {
        // getBoolean returns false when the args lack the key, as with a bundle passed in from
        // outside.
        return getArgs().getBoolean(keyShouldShowNavigationDrawer);
    }

    @Override
    public void showMap() {
        // Resets the screen to its idle state: the button becomes a plain search icon with no
        // click action, the keyboard closes, and only the map container stays visible.
        queryButton.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(queryButton.getContext(), R.drawable.ic_travel_tools_search));
        queryButton.setOnClickListener(null);
        queryEditText.clearFocus();
        AppUtils.hideSoftKeyboard(getView());
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        suggestionsRecyclerView.setVisibility(View.GONE);
        mapViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showClearButton() {
        queryButton.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(queryButton.getContext(), R.drawable.ic_close));
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also sends an empty query to the presenter, which shows the
                // map after its debounce. Calling showMap here switches back without that wait.
                queryEditText.setText(null);
                showMap();
            }
        });
    }

    public SuggestionsPresenter getPresenter() {
        return presenter;
    }

    /**
     * Injects the controller's dependencies once its context is available.
     *
     * @param context parent context
     */
    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    protected int getTitleResId() {
        return R.string.travel_tools_title;
    }

    /**
     * Start trip options screen
     *
     * @param suggestion destination dictated by selected suggestion
     */
    public void openSuggestion(Suggestion suggestion) {
        // The keyboard is closed before the trip screen is pushed. The same fade is used for
        // pushing and for popping back.
        AppUtils.hideSoftKeyboard(getView());
        getRouter().pushController(RouterTransaction.with(new TripsController(suggestion))
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
    }

    /**
     * Display a set of suggestions
     *
     * @param suggestions set of suggestions as outcome from search query
     */
    @Override
    public void showSuggestions(List<Suggestion> suggestions) {
        progressBar.setVisibility(View.GONE);
        mapViewContainer.setVisibility(View.GONE);
        // On an empty result the adapter keeps its old rows, but the list is hidden and only the
        // empty text shows.
        if (suggestions.isEmpty()) {
            suggestionsRecyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.travel_tools_suggestions_empty_text);
        } else {
            textView.setVisibility(View.GONE);
            suggestionsRecyclerView.setVisibility(View.VISIBLE);
            adapter.setSuggestions(suggestions);
        }
    }

    /**
     * Toggle the in-progress view to show a certain state
     *
     * @param inProgress <code>true</code> to show loading indicator; <code>false</code> otherwise
     */
    @Override
    public void onResult(boolean inProgress) {
        // Turning progress on hides the text, list and map so only the spinner shows. Turning it
        // off hides only the spinner and leaves the next showSuggestions or showMap to pick what
        // appears.
        progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        if (inProgress) {
            textView.setVisibility(View.GONE);
            suggestionsRecyclerView.setVisibility(View.GONE);
            mapViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_travel_tools_suggestions, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
    }

    @Override
    protected void onViewDetached(View view) {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden while the query field still has a window token, before the base
        // class detaches the view.
        imm.hideSoftInputFromWindow(queryEditText.getWindowToken(), 0);
        super.onViewDetached(view);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        // Conductor returns the existing child router for this tag when the view is inflated
        // again, so the map controller survives. setPopsLastView(false) keeps a back press from
        // popping the map root.
        com.bluelinelabs.conductor.Router childRouter = getChildRouter(mapViewContainer, "SuggestionsController.childFlowRouter")
                .setPopsLastView(false);

        // A restored child router already has its map controller, so a new one is set only on
        // first creation.
        if (!childRouter.hasRootController()) {
            childRouter.setRoot(RouterTransaction.with(new MapsController()));
        }

        suggestionsRecyclerView.setHasFixedSize(true);
        suggestionsRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new SuggestionsAdapter(this);
        suggestionsRecyclerView.setAdapter(adapter);

        // Consuming the search action and the Enter release stops them from doing anything
        // further. Searches start only from the debounced text changes in the presenter.
        queryEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        queryEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                return keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP;
            }
        });
    }

    public WeakViewHolder providePresenter() {
        return getPresenter();
    }

    /**
     * Dagger Android injector for this controller, with the builder type Dagger needs to create
     * it.
     */
    public interface SuggestionsComponent extends dagger.android.AndroidInjector<SuggestionsController> {

        abstract class Builder extends dagger.android.AndroidInjector.Builder<SuggestionsController> {

        }
    }
}
