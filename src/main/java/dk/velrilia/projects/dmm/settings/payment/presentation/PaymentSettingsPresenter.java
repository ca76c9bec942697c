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
	private rx.h.b_2 subscriptions;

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
		this.subscriptions = new rx.h.b_2();
    }

	private rx.f_2<PaymentMethods> loadPaymentMethods() {
		return paymentService.getPaymentMethods(false)
				.d(paymentService.getCachedPaymentMethods().i(new rx.c.f_2<PaymentMethods, PaymentMethods>() {
					@Override
					public PaymentMethods call(PaymentMethods paymentMethods) {
						return filterActiveCredits(paymentMethods);
					}
				}))
				.b(Schedulers.io())
				.a(rx.a.b.a_2.a());
	}

	PaymentMethods filterActiveCredits(PaymentMethods paymentMethods) {
		PaymentMethods filteredMethods = paymentMethods;

		if(filteredMethods != null && filteredMethods.creditsAccounts() != null) {
			List<CreditsAccount> rewardsCredits = new ArrayList<>(filteredMethods.creditsAccounts().size());
			Date now = clock.getNow();
			for(CreditsAccount account : filteredMethods.creditsAccounts()) {
				if (account.availableAmount() > 0 && now.before(account.expiresAt())) {
					rewardsCredits.add(account);
				}
			}

			filteredMethods = PaymentMethods.create(filteredMethods.paymentCards(), rewardsCredits, filteredMethods.hasInvoiceAccount());
		}

		return filteredMethods;
	}

	public void setPreferredCard(long cardId) {
		preferences.preferredPaymentCard().a(cardId);
	}

	public void renameCard(long cardId, String newLabel) {
		subscriptions.a(paymentService
				.setCardAlias(cardId, newLabel)
				.b(Schedulers.io())
				.a(rx.a.b.a_2.a())
				.d());
	}

    @Override
    public void attachView(PaymentSettingsView view) {
        super.attachView(view);

        // Load cards & credits
		subscriptions.a(loadPaymentMethods()
				.b(new ErrorSubscriber(view) {
					@Override
					public void onNext(Object o) {
						showPaymentMethods((PaymentMethods) o);
					}

                    public void showPaymentMethods(PaymentMethods paymentMethods) {
                        if (hasView()) {
                            getView().showCards(paymentMethods.paymentCards());
                            getView().showCredits(paymentMethods.creditsAccounts());
							getView().showInvoiceAccount(paymentMethods.hasInvoiceAccount());
                        }
                    }
                }));
    }

    public void deleteCards(List<Card> cards) {
        long[] cardIds = new long[cards.size()];
        for (int i = 0; i < cards.size(); i++) {
            cardIds[i] = cards.get(i).id();
        }

        subscriptions.a(paymentService
                .unregisterCards(cardIds)
                .b(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(new rx.c.a_2() {
                    @Override
                    public void a() {
                        if (hasView()) {
                            getView().setDeleting(true);
                        }
                    }
                })
                .e(new rx.c.a_2() {
                    @Override
                    public void a() {
                        if (hasView()) {
                            getView().setDeleting(false);
                        }
                    }
                })
                .b(new ErrorSubscriber(getView()) {
                    @Override
                    public void onNext(Object o) {
                        onDeleted((Long) o);
                    }

                    @Override
                    protected void handleError(ErrorKind kind, Throwable e) {
                        super.handleError(kind, e instanceof rx.b.a_2 ? new IOException(e) : e);
                    }

                    public void onDeleted(Long deletedId) {
                    }
                }));
    }

	@Override
	public void clearView(boolean removed) {
		subscriptions.a();
		super.clearView(removed);
	}

	void reloadPaymentMethods() {
		subscriptions.a(paymentService
				.getPaymentMethods(true)
				.b(Schedulers.io())
				.a(rx.a.b.a_2.a())
				.b(new rx.c.a_2() {
					@Override
					public void a() {
						if(hasView()) {
							getView().setLoading(true);
						}
					}
				})
				.e(new rx.c.a_2() {
					@Override
					public void a() {
						if(hasView()) {
							getView().setLoading(false);
						}
					}
				})
				.b(new ErrorSubscriber(getView()) {
					@Override
					public void onNext(Object o) {
						onLoaded((PaymentMethods) o);
					}

					public void onLoaded(PaymentMethods paymentMethods) {
					}
				})
		);
	}

	public rx.f_2<Long> getProductIds() {
		return productSource.c().i(new rx.c.f_2<Product2, Long>() {
			@Override
			public Long call(Product2 product) {
				return product.getId();
			}
		});
    }

	public rx.f_2<Boolean> observeSettings() {
		return settingsStore.c();
	}
}
