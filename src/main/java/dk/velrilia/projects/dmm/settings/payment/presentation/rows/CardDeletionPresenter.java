/*
 * Holds the rows for the user's payment cards and switches them between normal card rows and
 * checkable deletion rows. It keeps its own copy of the current cards and a list of the cards
 * ticked in deletion mode. Each tick or untick is reported to a `CardsChangeListener` as a fresh
 * copy of the selection. Changing the mode or the card list clears the selection and rebuilds
 * every row through `update`.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation.rows;

import android.content.Context;

import com.velrilia.ticketing.data.entity.payment.Card;

import java.util.ArrayList;
import java.util.List;

public class CardDeletionPresenter extends com.xwray.groupie.UpdatingGroup implements PaymentCardDeletionItem.CardSelectionListener {
    private final Context context;
    private final PaymentCardItem.CardActionListener listener;
    private final CardsChangeListener cardsListener;
    private final rx.Observable<Long> productIds;
    /**
     * False by default, so the first rebuild produces normal card rows.
     */
    private boolean deleteMode;

    private List<Card> cards = new ArrayList<>();
    /**
     * Changes only through `onCardSelectionChanged`, and empties whenever the mode or the card
     * list changes, so it never refers to cards from an earlier list.
     */
    private List<Card> selectedCards = new ArrayList<>();

    public CardDeletionPresenter(Context context, PaymentCardItem.CardActionListener listener, CardsChangeListener cardsListener, rx.Observable<Long> productIds) {
        this.context = context;
        this.listener = listener;
        this.cardsListener = cardsListener;
        this.productIds = productIds;
    }

    private void rebuildItems() {
        update(deleteMode ?
                PaymentCardDeletionItem.createItems(cards, this) :
                PaymentCardItem.createItems(cards, listener, context, productIds));
    }

    @Override
    public void onCardSelectionChanged(Card card, boolean selected) {
        if (selected) { //checked
            selectedCards.add(card);
        } else { //unchecked
            // `remove` drops the first element equal to the card, using the card's `equals`.
            selectedCards.remove(card);
        }

        cardsListener.onCardsChanged(getSelectedCards());
    }

    public void setDeleteMode(boolean deleteMode) {
        // Setting the same mode again is a no-op, which keeps the current selection and rows.
        if (this.deleteMode != deleteMode) {
            this.deleteMode = deleteMode;
            selectedCards.clear();
            rebuildItems();
        }
    }

    public List<Card> getSelectedCards() {
        // Returns a copy, so listeners cannot change the internal selection.
        return new ArrayList<>(selectedCards);
    }

    public void setCards(List<Card> cards) {
        // An equal list, compared element by element, returns early and keeps the selection. Any
        // difference replaces the stored cards and resets the selection.
        if (this.cards.equals(cards)) { //no change
            return;
        }

        this.cards.clear();
        this.cards.addAll(cards);
        selectedCards.clear();
        rebuildItems();
    }

    public interface CardsChangeListener {
        void onCardsChanged(List<Card> cards);
    }
}
