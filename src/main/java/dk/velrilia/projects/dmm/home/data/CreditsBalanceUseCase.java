/*
 * Emits the total available amount across the user's credits accounts. Payment methods are read
 * first through getPaymentMethods and then from the cached copy. Each result that carries a
 * credits account list is summed into one value, so a subscriber may receive more than one total.
 */
package dk.velrilia.projects.dmm.home.data;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import com.velrilia.ticketing.data.entity.payment.CreditsAccount;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

public class CreditsBalanceUseCase extends Command<Long> {
  private final PaymentRepository paymentService;

  public CreditsBalanceUseCase(SchedulerProvider schedulerProvider, PaymentRepository paymentService) {
    super(schedulerProvider);
    this.paymentService = paymentService;
  }

  @Override public Observable<Long> buildUseCaseObservable() {
    // concatWith subscribes to the cached source only after the first source completes, so the
    // fetched total comes first and the cached total after it.
    return paymentService.getPaymentMethods(false)
        .concatWith(paymentService.getCachedPaymentMethods())
        .filter(new Func1<PaymentMethods, Boolean>() {
          @Override public Boolean call(PaymentMethods paymentMethods) {
            // Results with no payment methods, or with no account list, are dropped instead of
            // being treated as a zero balance.
            return paymentMethods != null && paymentMethods.creditsAccounts() != null;
          }
        })
        .map(new Func1<PaymentMethods, List<CreditsAccount>>() {
          @Override public List<CreditsAccount> call(PaymentMethods paymentMethods) {
            return paymentMethods.creditsAccounts();
          }
        }).flatMap(new Func1<List<CreditsAccount>, Observable<Long>>() {
          @Override public Observable<Long> call(List<CreditsAccount> creditsAccounts) {
            return Observable.from(creditsAccounts)
                .collect(new Func0<List<Long>>() {
                  @Override public List<Long> call() {
                    return new ArrayList<>();
                  }
                }, new Action2<List<Long>, CreditsAccount>() {
                  @Override public void call(List<Long> longs, CreditsAccount creditsAccount) {
                    longs.add(creditsAccount.availableAmount());
                  }
                })
                .map(new Func1<List<Long>, Long>() {
                  @Override public Long call(List<Long> value) {
                    // The sum starts at 0L, so an empty account list yields 0; accounts with 150
                    // and 250 available yield 400.
                    Long result = 0L;
                    for (Long single : value) {
                      result += single;
                    }
                    return result;
                  }
                });
          }
        });
  }
}
