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
import rx.c.g_2;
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

    private Observable.Transformer stateTransformer = new Observable.Transformer()
    {
        public Observable<Object> applySchedulers(Observable<Object> observable)
        {
            return observable.b(schedulers.backgroundScheduler())
                    .a(schedulers.mainScheduler());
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

        purgeTicketStore().d();
    }

    /**
     * Stores account attribute 1 as the msisdn setting, if present.
     *
     * @param accountState the account state
     */
    private void applyAccountAttributes(AccountState accountState)
    {
        if (accountState.accountAttributes() != null &&
                accountState.accountAttributes().containsKey(1))
        {
            settings.msisdn().a(accountState.accountAttributes().get(1));
        }
    }

    /**
     * Clears the ticket store when no user is signed in.
     *
     * @return the purge operation
     */
    private rx.b_2 purgeTicketStore()
    {
        return settings.isSignedIn()
                .c()
                .h()
                .e(new Func1()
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
                .f(new Func1()
                {
                    public Observable<Void> clearTicketCache(Boolean signedIn)
                    {
                        return ticketing.clearCache().e();
                    }

                    @Override
                    public Object call(Object o)
                    {
                        return clearTicketCache((Boolean) o);
                    }
                })
                .c()
                .a(new Action1()
                {
                    public void logError(Throwable throwable)
                    {
                        g.a.a_2.b(throwable, "Unable to purge ticket store");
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
        return Observable.b(
                paymentStore.getPaymentMethods(true).i(new Func1()
                {
                    public Boolean hasPaymentCards(PaymentMethods paymentMethods)
                    {
                        List<Card> paymentCards = paymentMethods.paymentCards();
                        return paymentCards != null && paymentCards.size() > 0;
                    }

                    @Override
                    public Object call(Object o)
                    {
                        return hasPaymentCards((PaymentMethods) o);
                    }
                }),
                accountStore.getAccountState(true),
                new g_2<Boolean, AccountState, UserState>()
                {
                    @Override
                    public UserState a(Boolean hasPaymentCards, AccountState investigateAccountState)
                    {
                        applyAccountAttributes(investigateAccountState);

                        return UserState.builder()
                                .setBlocked(investigateAccountState.isBlocked())
                                .setHasPassword(investigateAccountState.hasPassword())
                                .setHasPaymentCards(hasPaymentCards)
                                .setSignedIn(settings.isSignedIn().a())
                                .build();
                    }
                })
                .b(schedulers.backgroundScheduler())
                .a(schedulers.mainScheduler());
    }
}
