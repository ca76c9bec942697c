/*
 * Overlay that lets the user pick a country code from a list. A presenter is injected once a
 * context is available; it drives the view through the CountryCodeView methods, showing progress,
 * then the countries, scrolling to the preselected row and revealing the list. The Bundle carries
 * the preselected country in and, through CountryCodeAdapter, the chosen country back out.
 */
package dk.velrilia.projects.dmm.listoverlay;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.Country;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.CountryList;
import dk.velrilia.projects.dmm.overlay.OverlayController;

public class CountryCodeOverlayController extends OverlayController implements CountryCodeView {

    /**
     * Set by injection in onContextAvailable.
     */
    CountryCodePresenter presenter;
    @BindView(R.id.country_code_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.country_code_list)
    RecyclerView mRecyclerView;
    private CountryCodeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read from the Bundle at construction; stays null when the Bundle has no such entry.
     */
    private Country preselectedCountry;

    public CountryCodeOverlayController() {
        // An empty Bundle leaves preselectedCountry null.
        this(new Bundle());
    }

    protected CountryCodeOverlayController(Bundle savedBundle) {
        super(savedBundle);
        // A restored controller may receive no Bundle, so the lookup is skipped then.
        if (savedBundle != null) {
            preselectedCountry = savedBundle.getParcelable("CountryCodeOverlayController.preselectedCountry");
        }
    }

    public CountryCodeOverlayController(Country lastSelectedCCTag) {
        // Stores the country under the key the Bundle constructor reads.
        this(new BundleBuilder(new Bundle()).putParcelable("CountryCodeOverlayController.preselectedCountry", lastSelectedCCTag).getBundle());
    }

    public CountryCodePresenter getCountryCodePresenter() {
        return presenter;
    }

    @Override
    public void scrollToPosition(int preSelected) {
        // Uses the LinearLayoutManager installed in onViewInflated, so this works only after the
        // view exists.
        mRecyclerView.getLayoutManager().scrollToPosition(preSelected);
    }

    @Override
    public void onContextAvailable(Context context) {
        // Injects as soon as a context exists, so the presenter is set before the view needs it.
        InjectorLookup.inject(this);
    }

    @Override
    public void showCountries(CountryList countries) {
        // The adapter is created in onViewInflated, so this must be called after the view is
        // inflated.
        adapter.setCountries(countries);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.controller_country_list_overlay, container, false);
        return view;
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // Size does not depend on contents, so the list can skip relayout when items change.
        mRecyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(view.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets this controller so row clicks can write the result into its arguments
        // and close it.
        adapter = new CountryCodeAdapter(this);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public WeakViewHolder getPresenter() {
        return getCountryCodePresenter();
    }

    @Override
    public Country getPreselectedCountry() {
        return preselectedCountry;
    }

    @Override
    public void getHandler() {
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showList() {
        // Counterpart of hideList; the presenter calls it after the countries and scroll position
        // are set.
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        // INVISIBLE keeps the list's space in the layout while it is hidden.
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    public interface CountryCodeOverlayControllerSubcomponent extends AndroidInjector<CountryCodeOverlayController> {
        abstract class Builder extends AndroidInjector.Builder<CountryCodeOverlayController> {
        }
    }
}
