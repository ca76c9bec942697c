/*
 * Presenter for the country code overlay. Attaching a view shows progress, hides the list, passes
 * the view's preselected country to the interactor and starts it with a subscriber; the result, a
 * CountryList, is pushed into the view only if a view is still attached. A screen view is tracked
 * on every attach.
 */
package dk.velrilia.projects.dmm.listoverlay;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.Country;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.CountryList;
import dk.velrilia.projects.dmm.enrollment.msisdn.interactor.PreselectCountryUseCase;

public class CountryCodePresenter extends WeakViewHolder<CountryCodeView> {

    private PreselectCountryUseCase interactor;
    private Tracker tracker;
    private Country selectedCountry;

    public CountryCodePresenter(PreselectCountryUseCase interactor, Tracker tracker) {
        this.interactor = interactor;
        this.tracker = tracker;
    }

    @Override
    public void attachView(CountryCodeView view) {
        super.attachView(view);
        timber.log.Timber.d("attachView called with view=%s", view);

        // Progress is shown and the list hidden until the countries arrive.
        view.showProgress();
        view.hideList();

        selectedCountry = view.getPreselectedCountry();
        // The preselected country is handed over before execute, so the run can use it; it may be
        // null.
        interactor.setSelectedCountry(selectedCountry);
        // The view also acts as the ErrorView, so errors reach the same screen.
        interactor.execute(new CountryCodeSubscriber(view));

        tracker.track("nav_country_code");
    }

    /**
     * Inner class so results reach whichever view the presenter holds when they arrive, not the
     * one it was created with.
     */
    public class CountryCodeSubscriber extends ErrorSubscriber {
        public CountryCodeSubscriber(ErrorView errorView) {
            super(errorView);
        }

        public void onCountriesReceived(CountryList list) {
            timber.log.Timber.d("onNext called where isViewAttached()=%s", CountryCodePresenter.this.hasView());

            // The view may have been detached while the countries were loading; then the result is
            // dropped.
            if (CountryCodePresenter.this.hasView()) {
                CountryCodePresenter.this.getView().showCountries(list);
                // Scrolls to the index the list reports for the preselected country, after the
                // adapter has the data.
                CountryCodePresenter.this.getView().scrollToPosition(list.getPreselectedIndex());
                CountryCodePresenter.this.getView().getHandler();
                CountryCodePresenter.this.getView().showList();
            }
        }

        @Override
        public void onNext(Object o) {
            // Any value that is not a CountryList fails here with a ClassCastException.
            onCountriesReceived((CountryList) o);
        }
    }
}
