/*
 * Builds a UserState stream by zipping payment methods, reduced to a has-cards flag, with account
 * state, and adds the current signed-in preference when combining. While combining, it also copies
 * account attribute 1 into the msisdn preference. Separately, construction starts a subscription
 * that clears the ticket cache whenever the signed-in preference yields false. Work is subscribed
 * on the background scheduler and results arrive on the main scheduler.
 */
package dk.velrilia.projects.dmm.common.account;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.AccountRepository;
import com.velrilia.ticketing.PaymentRepository;
import com.velrilia.ticketing.TicketRepository;
import com.velrilia.ticketing.data.entity.account.AccountState;
import com.velrilia.ticketing.data.entity.payment.Card;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;

import dk.velrilia.projects.dmm.common.userstate.UserState;
import dk.velrilia.projects.dmm.common.prefs.Preferences;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Combines account and payment data into a {@link UserState}.
 */
public class UserStateLoader
{

    private final TicketRepository ticketing;
    private final Preferences settings;
    private final AccountRepository accountStore;
    private final PaymentRepository paymentStore;
    private final SchedulerProvider schedulers;

    /**
     * Subscribes on the background scheduler and observes on the main scheduler, the same pairing
     * observeUserState applies inline; call casts the raw input to Observable.
     */
    private Observable.Transformer stateTransformer = new Observable.Transformer()
    {
        public Observable<Object> applySchedulers(Observable<Object> observable)
        {
            return observable.subscribeOn(schedulers.backgroundScheduler())
                    .observeOn(schedulers.mainScheduler());
        }

        @Override
        public Object call(Object o)
        {
            return applySchedulers((Observable) o);
        }
    };

    public UserStateLoader(TicketRepository ticketing, Preferences settings, AccountRepository accountStore, PaymentRepository paymentStore, SchedulerProvider schedulers)
    {
        this.ticketing = ticketing;
        this.settings = settings;
        this.accountStore = accountStore;
        this.paymentStore = paymentStore;
        this.schedulers = schedulers;

        // Subscribing here starts the purge as soon as the loader is built, so clearing happens
        // whenever the signed-in stream yields false, without any caller subscribing.
        purgeTicketStore().subscribe();
    }

    /**
     * Stores account attribute 1 as the msisdn setting, if present.
     *
     * @param accountState the account state
     */
    private void applyAccountAttributes(AccountState accountState)
    {
        // The null check on the map comes before the key lookup; without an entry for key 1 the
        // msisdn setting keeps its previous value.
        if (accountState.accountAttributes() != null &&
                accountState.accountAttributes().containsKey(1))
        {
            settings.msisdn().set(accountState.accountAttributes().get(1));
        }
    }

    /**
     * Clears the ticket store when no user is signed in.
     *
     * @return the purge operation
     */
    private rx.Completable purgeTicketStore()
    {
        // Consecutive duplicates are dropped before filtering, so repeated false emissions trigger
        // one clear rather than one each; only false values pass the filter.
        return settings.isSignedIn()
                .asObservable()
                .distinctUntilChanged()
                .filter(new Func1()
                {
                    public Boolean negate(Boolean aBoolean)
                    {
                        return !aBoolean;
                    }

                    @Override
                    public Object call(Object o)
                    {
                        return negate((Boolean) o);
                    }
                })
                .flatMap(new Func1()
                {
                    // The flag is ignored; because of the filter above it can only be false here.
                    public Observable<Void> clearTicketCache(Boolean signedIn)
                    {
                        return ticketing.clearCache().toObservable();
                    }

                    @Override
                    public Object call(Object o)
                    {
                        return clearTicketCache((Boolean) o);
                    }
                })
                .toCompletable()
                .doOnError(new Action1()
                {
                    // Errors from clearCache are logged here before they reach the subscriber
                    // started in the constructor.
                    public void logError(Throwable throwable)
                    {
                        timber.log.Timber.e(throwable, "Unable to purge ticket store");
                    }

                    @Override
                    public void call(Object o)
                    {
                        logError((Throwable) o);
                    }
                });
    }

    public Observable<UserState> observeUserState()
    {
        // Zip pairs the n-th payment emission with the n-th account emission, so a state appears
        // only once both sources have emitted, and the stream ends when the shorter source ends;
        // an error from either source ends it with that error.
        return Observable.zip(
                paymentStore.getPaymentMethods(true).map(new Func1()
                {
                    public Boolean hasPaymentCards(PaymentMethods paymentMethods)
                    {
                        List<Card> paymentCards = paymentMethods.paymentCards();
                        // A null card list and an empty one both count as having no cards.
                        return paymentCards != null && paymentCards.size() > 0;
                    }

                    @Override
                    public Object call(Object o)
                    {
                        return hasPaymentCards((PaymentMethods) o);
                    }
                }),
                accountStore.getAccountState(true),
                new Func2<Boolean, AccountState, UserState>()
                {
                    @Override
                    public UserState call(Boolean hasPaymentCards, AccountState investigateAccountState)
                    {
                        // Runs on every combination, so each emitted state also writes the msisdn
                        // preference when the attribute exists.
                        applyAccountAttributes(investigateAccountState);

                        // The signed-in flag is read from the preference at the moment of
                        // combining, not taken from either zipped source.
                        return UserState.builder()
                                .setBlocked(investigateAccountState.isBlocked())
                                .setHasPassword(investigateAccountState.hasPassword())
                                .setHasPaymentCards(hasPaymentCards)
                                .setSignedIn(settings.isSignedIn().get())
                                .build();
                    }
                })
                .subscribeOn(schedulers.backgroundScheduler())
                .observeOn(schedulers.mainScheduler());
    }
}
