/*
 * Drives the payment settings screen: it loads payment methods, pushes cards, credit accounts and
 * the invoice flag to a weakly held view, and forwards rename, delete, reload and preferred-card
 * actions. Loading emits the `getPaymentMethods(false)` result first. After that stream completes,
 * it emits the cached payment methods, with expired or empty credit accounts removed. Every stream
 * started here is added to one `CompositeSubscription`, which `clearView` empties, so callbacks
 * stop once the view is cleared. Results are delivered on the Android main thread, and the view is
 * checked with `hasView()` before it is touched.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation;

import com.velrilia.ssg.retrofit2.adapter.ErrorKind;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.PaymentRepository;
import com.velrilia.ticketing.data.entity.payment.Card;
import com.velrilia.ticketing.data.entity.payment.CreditsAccount;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;

import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.credits.overview.loader.CreditsOverviewUseCase;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.settings.loaders.SettingsRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Presenter for screen allowing to manage payment cards and credits.
 */
public class PaymentSettingsPresenter extends WeakViewHolder<PaymentSettingsView> {
	private PaymentRepository paymentService;
	private final Clock clock;
    private final SettingsRepository settingsStore;
	/**
	 * Holds every subscription this presenter starts. `clear()`, unlike `unsubscribe()`, leaves
	 * the composite usable, so a later `attachView` can add new loads to it.
	 */
	private rx.subscriptions.CompositeSubscription subscriptions;

	private final CreditsOverviewUseCase productSource;
	private final Preferences preferences;

    PaymentSettingsPresenter(PaymentRepository paymentService, Clock clock,
			CreditsOverviewUseCase productSource, Preferences preferences,
			SettingsRepository settingsStore) {
        this.paymentService = paymentService;
        this.clock = clock;
        this.productSource = productSource;
        this.preferences = preferences;
		this.settingsStore = settingsStore;
		this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

	/**
	 * `concatWith` subscribes to the cached source only after the first stream completes. Only
	 * that cached emission is passed through `filterActiveCredits`. All work runs on the io
	 * scheduler, and results are observed on the main thread.
	 */
	private rx.Observable<PaymentMethods> loadPaymentMethods() {
		return paymentService.getPaymentMethods(false)
				.concatWith(paymentService.getCachedPaymentMethods().map(new rx.functions.Func1<PaymentMethods, PaymentMethods>() {
					@Override
					public PaymentMethods call(PaymentMethods paymentMethods) {
						return filterActiveCredits(paymentMethods);
					}
				}))
				.subscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
	}

	/**
	 * Keeps only accounts with a positive available amount whose expiry is strictly after the
	 * clock's current time. Example: accounts with (50, expires tomorrow), (0, expires next week)
	 * and (20, expired yesterday) leave only the first. A null argument, or one with null credit
	 * accounts, is returned unchanged.
	 */
	PaymentMethods filterActiveCredits(PaymentMethods paymentMethods) {
		PaymentMethods filteredMethods = paymentMethods;

		if(filteredMethods != null && filteredMethods.creditsAccounts() != null) {
			List<CreditsAccount> rewardsCredits = new ArrayList<>(filteredMethods.creditsAccounts().size());
			// Read once, so every account is compared against the same instant.
			Date now = clock.getNow();
			for(CreditsAccount account : filteredMethods.creditsAccounts()) {
				if (account.availableAmount() > 0 && now.before(account.expiresAt())) {
					rewardsCredits.add(account);
				}
			}

			// Builds a new instance with the same cards and invoice flag; the input object is not
			// modified.
			filteredMethods = PaymentMethods.create(filteredMethods.paymentCards(), rewardsCredits, filteredMethods.hasInvoiceAccount());
		}

		return filteredMethods;
	}

	/**
	 * Only stores the id in local preferences; no repository call is made.
	 */
	public void setPreferredCard(long cardId) {
		preferences.preferredPaymentCard().set(cardId);
	}

	/**
	 * The emitted value is ignored. Errors go to an `ErrorSubscriber` built with the view held at
	 * the moment of the call.
	 */
	public void renameCard(long cardId, String newLabel) {
		subscriptions.add(paymentService
				.setCardAlias(cardId, newLabel)
				.subscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.toObservable()
				.subscribe(new ErrorSubscriber(getView()) {
					@Override
					public void onNext(Object o) {
					}
				}));
	}

    @Override
    public void attachView(PaymentSettingsView view) {
        // Every attach starts a new load, so reattaching after `clearView` refreshes the list.
        super.attachView(view);

        // Load cards & credits
		subscriptions.add(loadPaymentMethods()
				.subscribe(new ErrorSubscriber(view) {
					@Override
					public void onNext(Object o) {
						showPaymentMethods((PaymentMethods) o);
					}

                    public void showPaymentMethods(PaymentMethods paymentMethods) {
                        // Guards against emissions that arrive after the view was dropped but
                        // before the subscription was cleared.
                        if (hasView()) {
                            getView().showCards(paymentMethods.paymentCards());
                            getView().showCredits(paymentMethods.creditsAccounts());
							getView().showInvoiceAccount(paymentMethods.hasInvoiceAccount());
                        }
                    }
                }));
    }

    /**
     * Ids are collected in list order into a primitive array. The deleting indicator turns on at
     * subscription and off after completion or error, each time only if a view is still held.
     */
    public void deleteCards(List<Card> cards) {
        long[] cardIds = new long[cards.size()];
        for (int i = 0; i < cards.size(); i++) {
            cardIds[i] = cards.get(i).id();
        }

        subscriptions.add(paymentService
                .unregisterCards(cardIds)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        if (hasView()) {
                            getView().setDeleting(true);
                        }
                    }
                })
                .doAfterTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        if (hasView()) {
                            getView().setDeleting(false);
                        }
                    }
                })
                .subscribe(new ErrorSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        onDeleted((Long) o);
                    }

                    @Override
                    protected void handleError(ErrorKind kind, Throwable e) {
                        // Wraps a `CompositeException` in an `IOException`, so the base handler
                        // receives an `IOException` rather than the composite; other errors pass
                        // through unchanged.
                        super.handleError(kind, e instanceof rx.exceptions.CompositeException ? new IOException(e) : e);
                    }

                    public void onDeleted(Long deletedId) {
                    }
                }));
    }

	@Override
	public void clearView(boolean removed) {
		// Subscriptions are cleared before the superclass drops the view, so no pending stream
		// completes against a view that is being removed.
		subscriptions.clear();
		super.clearView(removed);
	}

	/**
	 * Passes true where `loadPaymentMethods` passes false, and toggles the loading indicator
	 * around the request in the same way `deleteCards` toggles deleting.
	 */
	void reloadPaymentMethods() {
		subscriptions.add(paymentService
				.getPaymentMethods(true)
				.subscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.doOnSubscribe(new rx.functions.Action0() {
					@Override
					public void call() {
						if(hasView()) {
							getView().setLoading(true);
						}
					}
				})
				.doAfterTerminate(new rx.functions.Action0() {
					@Override
					public void call() {
						if(hasView()) {
							getView().setLoading(false);
						}
					}
				})
				.subscribe(new ErrorSubscriber(getView()) {
					@Override
					public void onNext(Object o) {
						onLoaded((PaymentMethods) o);
					}

					public void onLoaded(PaymentMethods paymentMethods) {
					}
				})
		);
	}

	/**
	 * Maps each product from the credits overview use case to its id. No schedulers are set here,
	 * so the subscriber's context decides threading.
	 */
	public rx.Observable<Long> getProductIds() {
		return productSource.execute().map(new rx.functions.Func1<Product2, Long>() {
			@Override
			public Long call(Product2 product) {
				return product.getId();
			}
		});
    }

	public rx.Observable<Boolean> observeSettings() {
		return settingsStore.execute();
	}
}
