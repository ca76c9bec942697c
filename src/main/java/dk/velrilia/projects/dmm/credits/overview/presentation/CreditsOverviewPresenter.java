/*
 * Loads the credit accounts and the credits product for the credits overview screen and pushes the
 * results to its view. setView starts both loads. For a signed-in user it fetches payment methods
 * and then the cached ones, keeps the unexpired accounts sorted by expiry and sums their amounts;
 * for a signed-out user it shows an empty list and a total of 0. Separately it asks the credits
 * use case for the product and either reports its id or hides the purchase button. Both
 * subscriptions share one composite that clearView clears.
 */
package dk.velrilia.projects.dmm.credits.overview.presentation;

import android.util.Pair;

import com.velrilia.common.timeout.TimeoutTransformer;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.PaymentRepository;
import com.velrilia.ticketing.data.entity.payment.CreditsAccount;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.credits.overview.loader.CreditsOverviewUseCase;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CreditsOverviewPresenter extends WeakViewHolder<CreditsOverviewView> implements BooleanCallback {

    private final Clock clock;
    private final Preferences loginState;
    private final CompositeSubscription subscriptions;
    private PaymentRepository ticketingService;
    private CreditsOverviewUseCase creditsUseCase;
    private Tracker analytics;

    CreditsOverviewPresenter(PaymentRepository ticketingService, Clock clock,
                             CreditsOverviewUseCase creditsUseCase, Tracker analytics, Preferences loginState) {
        this.ticketingService = ticketingService;
        this.clock = clock;
        this.creditsUseCase = creditsUseCase;
        this.analytics = analytics;
        this.loginState = loginState;

        subscriptions = new CompositeSubscription();
    }

    @Override
    public void setView(CreditsOverviewView view) {
        super.setView(view);
        // This is tracked on every setView, so re-attaching a view counts as another visit.
        analytics.track("nav_credits_overview");

        if (loginState.isSignedIn().get()) {
            Subscription subscription = ticketingService.getPaymentMethods(false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new TimeoutTransformer(new Action0() {
                    @Override
                    public void call() {
                        onResult(true);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        onResult(false);
                    }
                }))
                .concatWith(ticketingService.getCachedPaymentMethods())
                .flatMap(new Func1<PaymentMethods, Observable<List<CreditsAccount>>>() {
                    @Override
                    public Observable<List<CreditsAccount>> call(PaymentMethods methods) {
                        // Drops accounts already expired by the clock's current time and sorts the
                        // rest soonest-expiring first; for example, expiries of yesterday, next
                        // week and tomorrow give [tomorrow, next week].
                        return Observable.from(methods.creditsAccounts())
                                .filter(new Func1<CreditsAccount, Boolean>() {
                                    @Override
                                    public Boolean call(CreditsAccount account) {
                                        return clock.getNow().before(account.expiresAt());
                                    }
                                })
                                .sorted(new Func2<CreditsAccount, CreditsAccount, Integer>() {
                                    @Override
                                    public Integer call(CreditsAccount account, CreditsAccount account1) {
                                        return account.expiresAt().compareTo(account1.expiresAt());
                                    }
                                }).toList();
                    }
                })
                .map(new Func1<List<CreditsAccount>, Pair<List<CreditsAccount>, Long>>() {
                    @Override
                    public Pair<List<CreditsAccount>, Long> call(List<CreditsAccount> accounts) {
                        // Sums the available amounts of the remaining accounts, so 5 and 2 give 7;
                        // an empty list gives 0.
                        long total = 0;
                        for (CreditsAccount account : accounts) {
                            total += account.availableAmount();
                        }
                        return Pair.create(accounts, total);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<Pair<List<CreditsAccount>, Long>>(view) {
                    @Override
                    public void onNext(Pair<List<CreditsAccount>, Long> result) {
                        CreditsOverviewPresenter.this.getView().showAccounts(result.first);
                        CreditsOverviewPresenter.this.getView().showMessage(String.valueOf(result.second));
                    }
                });
            subscriptions.add(subscription);
        } else {
            // user not signed in
            onResult(false);
            getView().showAccounts(Collections.<CreditsAccount>emptyList());
            getView().showMessage("0");
        }

        // This runs whether or not the user is signed in. A null product means no credits product
        // exists, and the view then hides the purchase button.
        Subscription subscription = creditsUseCase.observe()
                .subscribe(new ErrorSubscriber<Product2>(view) {
                    @Override
                    public void onNext(Product2 product) {
                        if (product != null) {
                            CreditsOverviewPresenter.this.getView().showAccountId(product.getId());
                        } else {
                            CreditsOverviewPresenter.this.getView().showLoading();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onResult(boolean loading) {
        // The call is dropped when no view is attached, so a late loading callback cannot reach a
        // cleared view.
        if (hasView()) {
            getView().onResult(loading);
        }
    }

    @Override
    public void clearView(boolean retainView) {
        // Cleared before the view is released, and with clear rather than unsubscribe, so the
        // composite still accepts the subscriptions of the next setView.
        subscriptions.clear();
        super.clearView(retainView);
    }
}
