/*
 * Presenter for the payment-methods screen: loadCards runs the card-loading command with one
 * shared subscriber, which only logs the card list, completion or error. Clearing the view also
 * unsubscribes the command, so a load in flight stops delivering to the subscriber once the view
 * goes away.
 */
package dk.velrilia.projects.dmm.payment.management;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.ticketing.data.entity.payment.Card;

import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.payment.management.domain.command.LoadPaymentCardsCommand;

import java.util.Arrays;
import java.util.List;

public class EditPaymentMethodsPresenter extends WeakViewHolder<EditPaymentMethodsView> {

    private final LoadPaymentCardsCommand loadCardsCommand;

    public EditPaymentMethodsPresenter(LoadPaymentCardsCommand loadCardsCommand) {
        this.loadCardsCommand = loadCardsCommand;
    }

    @Override
    public void clearView(boolean destroyed) {
        super.clearView(destroyed);
        // Runs after the superclass has released the view, whether destroyed is true or false.
        loadCardsCommand.unsubscribe();
    }

    public void loadCards() {
        // Every call passes the same subscriber instance, so all loads report through one set of
        // handlers.
        loadCardsCommand.execute(cardsSubscriber);
    }

    /* Event Handlers */

    private final CommandSubscriber<List<Card>> cardsSubscriber = new CommandSubscriber<List<Card>>() {
        @Override
        public void onNext(List<Card> cards) {
            // The list is copied to an array because Arrays.toString formats arrays; an empty list
            // logs as [].
            timber.log.Timber.d("Cards: %s", Arrays.toString(cards.toArray()));
        }

        @Override
        public void onCompleted() {
            timber.log.Timber.d("%s onCompleted", this);
        }

        @Override
        public void onError(Throwable e) {
            timber.log.Timber.w(e, "Error!");
        }
    };
}
