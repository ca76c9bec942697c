package dk.velrilia.projects.dmm.payment.management;

import com.velrilia.common.domain.command.CommandSubscriber;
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
        loadCardsCommand.unsubscribe();
    }

    public void loadCards() {
        loadCardsCommand.execute(cardsSubscriber);
    }

    /* Event Handlers */

    private final CommandSubscriber<List<Card>> cardsSubscriber = new CommandSubscriber<List<Card>>() {
        @Override
        public void onNext(List<Card> cards) {
            g.a.a_2.a("Cards: %s", Arrays.toString(cards.toArray()));
        }

        @Override
        public void onCompleted() {
            g.a.a_2.a("%s onCompleted", this);
        }

        @Override
        public void onError(Throwable e) {
            g.a.a_2.a(e, "Error!");
        }
    };
}
