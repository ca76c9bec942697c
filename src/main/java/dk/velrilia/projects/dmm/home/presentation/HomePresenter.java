/*
 * Loads home screen data and pushes it to a HomeView held through WeakViewHolder. On each
 * attachView it tracks a screen event and starts up to three subscriptions, all kept in one
 * CompositeSubscription: the credit balance for signed-in users, a merged and ordered product list
 * built from the recent tickets and popular products use cases, and network connectivity. Results
 * reach the view only while one is attached, and clearView ends every subscription so the next
 * attach can start them again. onResult forwards loading state from the product pipeline's timeout
 * handling to the view.
 */
package dk.velrilia.projects.dmm.home.presentation;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.common.timeout.TimeoutTransformer;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.home.data.CreditsBalanceUseCase;
import dk.velrilia.projects.dmm.home.data.PopularProductsUseCase;
import dk.velrilia.projects.dmm.home.data.RecentTicketsUseCase;
import dk.velrilia.projects.dmm.home.model.PopularProduct;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for home controller
 *
 */
public class HomePresenter extends WeakViewHolder<HomeView> implements BooleanCallback {

    private final Tracker analytics;

    private final Preferences featureFlags;

    private final PopularProductsUseCase popularProductsUseCase;

    private final CreditsBalanceUseCase creditsBalanceUseCase;

    private final RecentTicketsUseCase recentTicketsUseCase;

    /**
     * Holds every subscription started in attachView; it is created once and reused across attach
     * and clear cycles.
     */
    private final CompositeSubscription subscriptions;

    private final NetworkObserver connectivity;

    public HomePresenter(Tracker analytics, PopularProductsUseCase popularProductsUseCase, Preferences featureFlags,
            RecentTicketsUseCase recentTicketsUseCase, CreditsBalanceUseCase creditsBalanceUseCase, NetworkObserver connectivity) {
        this.analytics = analytics;
        this.popularProductsUseCase = popularProductsUseCase;
        this.featureFlags = featureFlags;
        this.recentTicketsUseCase = recentTicketsUseCase;
        this.creditsBalanceUseCase = creditsBalanceUseCase;
        this.subscriptions = new CompositeSubscription();
        this.connectivity = connectivity;
    }

    @Override
    public void attachView(HomeView view) {
        super.attachView(view);
        // Runs on every attach, so returning to the screen tracks the event again.
        analytics.track("nav_home");

        // Signed-out users never subscribe to the credit balance, so their badge is left as it is.
        if (featureFlags.isSignedIn().get()) {
            subscriptions.add(creditsBalanceUseCase
                    .execute().subscribe(new CommandSubscriber<Long>() {
                        @Override
                        public void onNext(Long value) {

                            // Results may arrive after clearView, so every callback checks hasView
                            // before it touches the view.
                            if (hasView()) {
                                getView().showCreditBadge(value);
                            }
                        }
                    }));
        }

        // zip waits for one list from each source: toList collects recent tickets only once their
        // use case completes, and the popular products use case supplies its first list.
        subscriptions.add(Observable.zip(recentTicketsUseCase.execute().toList(),
                                     popularProductsUseCase.execute(), new Func2<List<PopularProduct>, List<PopularProduct>, List<PopularProduct>>() {

                            @Override
                            public List<PopularProduct> call(List<PopularProduct> recentProducts, List<PopularProduct> products) {
                                // The popular products list is changed in place, with recent
                                // entries appended after the popular ones; 3 popular and 2 recent
                                // give one list of 5.
                                products.addAll(recentProducts);
                                return products;
                            }
                        })
                .flatMap(new Func1<List<PopularProduct>, Observable<List<PopularProduct>>>() {
                    @Override
                    public Observable<List<PopularProduct>> call(List<PopularProduct> popularProducts) {
                        return Observable.from(popularProducts)
                                .sorted(new Func2<PopularProduct, PopularProduct, Integer>() {
                                    @Override
                                    public Integer call(PopularProduct p1, PopularProduct p2) {
                                        // The arguments are reversed so true sorts before false,
                                        // putting frequently purchased products first.
                                        return Boolean.compare(p2.getFrequentlyPurchased(), p1.getFrequentlyPurchased());
                                    }
                                })
                                .distinct(new Func1<PopularProduct, Product2>() {
                                    @Override
                                    public Product2 call(PopularProduct popularProduct) {
                                        return popularProduct.getDotProduct();
                                    }
                                }).toList();
                    }
                })
                .map(new Func1<List<PopularProduct>, List<PopularProduct>>() {
                    @Override
                    public List<PopularProduct> call(List<PopularProduct> popularProducts) {

                        // A frequently purchased first product moves to the second position
                        if (popularProducts.size() > 1 && popularProducts.get(0).getFrequentlyPurchased()) {
                            // For [A, B, C] with A frequently purchased the result is [B, A, C]; a
                            // one-item list or an unflagged first item is left unchanged.
                            Collections.swap(popularProducts, 0, 1);
                        }

                        return popularProducts;
                    }
                })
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
                .subscribe(new ErrorSubscriber<List<PopularProduct>>(view) {
                    @Override
                    public void onNext(List<PopularProduct> products) {
                        if (hasView()) {
                            getView().showProducts(products);
                            // Scrolls to index 1, where the swap above places a frequently
                            // purchased product whenever the list started with one.
                            getView().showMessage(1);
                        }
                    }

                    @Override
                    protected void handleError(ErrorKind kind, Throwable e) {
                        if (hasView()) {
                            // Passing null makes HomeController hide the carousel and show its
                            // empty text.
                            getView().showProducts(null);
                        }
                        super.handleError(kind, e);
                    }
                }));

        subscriptions.add(connectivity.observeConnectivity().subscribe(new CommandSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean connected) {
                if (hasView()) {
                    // Loading state is the inverse of connectivity: being disconnected shows the
                    // snackbar, and being connected dismisses it.
                    getView().setLoading(!connected);
                }
            }
        }));
    }

    @Override
    public void onResult(boolean value) {

        // Implements BooleanCallback by forwarding to the view only while one is attached.
        if (hasView()) {
            getView().onResult(value);
        }
    }

    @Override
    public void clearView(boolean delay) {
        // clear unsubscribes all current subscriptions but, unlike unsubscribe, leaves the
        // composite usable, so a later attachView can add new ones.
        subscriptions.clear();
        super.clearView(delay);
    }
}
