/*
 * Checkable row for one payment card while cards are being chosen for deletion. It shows the card
 * alias, falling back to the integrator alias when the alias is empty, along with the card
 * scheme's label and icon. Tapping the row flips a selected flag stored on the item, updates the
 * checkbox and reports the change to a `CardSelectionListener`. `createItems` builds one item per
 * card, ordered by `Card.ALIAS_COMPARATOR_ASC`.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation.rows;

import android.text.TextUtils;
import android.view.View;

import com.velrilia.ticketing.data.entity.payment.Card;

import dk.velrilia.projects.dmm.binding.SelectableItemBinding;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DibsCardScheme;
import dk.velrilia.projects.dmm.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Item presenting information about a payment-card.
 */
public class PaymentCardDeletionItem extends com.xwray.groupie.Item<SelectableItemBinding> {
    protected Card card;
	private final DibsCardScheme scheme;
    private final CardSelectionListener listener;
    private boolean selected = false;


    private PaymentCardDeletionItem(Card card, CardSelectionListener listener) {
        this.card = card;
        // The scheme is resolved once from the name of the card's scheme constant.
        this.scheme = DibsCardScheme.fromCode(card.scheme().name());
        this.listener = listener;
    }

    public static List<? extends com.xwray.groupie.Item<SelectableItemBinding>> createItems(List<Card> cards, CardSelectionListener listener) {
        // Sorting a copy leaves the caller's list in its original order.
        List<Card> sorted = new ArrayList<>(cards);
        Collections.sort(sorted, Card.ALIAS_COMPARATOR_ASC);

        List<PaymentCardDeletionItem> items = new ArrayList<>(sorted.size());
        for (int i = 0; i < sorted.size(); i++) {
            items.add(new PaymentCardDeletionItem(sorted.get(i), listener));
        }
        return items;
    }

    @Override
    public void bind(final SelectableItemBinding binding, int position) {
		String name = TextUtils.isEmpty(card.alias()) ?
				card.integratorAlias() :
				card.alias();

		binding.titleView.setText(name);
		binding.descriptionView.setText(scheme.getLabel());
		binding.iconView.setImageResource(scheme.getResourceId());
        // The flag lives on the item, so rebinding a recycled view restores the correct check
        // state.
        binding.selectedCheckBox.setChecked(selected);

        // The click listener is replaced on every bind, so it always toggles this item's own flag
        // and binding.
        binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = !selected;
                binding.selectedCheckBox.setChecked(selected);
                listener.onCardSelectionChanged(card, selected);
            }
        });
    }

	@Override
	public int getLayout() {
		return R.layout.row_payment_card_deletion;
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentCardDeletionItem that = (PaymentCardDeletionItem) o;

        // Items for the same card differ when their selection or listener differs. `hashCode` uses
        // the card alone, which stays consistent because equal items always have equal cards.
        if (selected != that.selected) return false;
        if (listener != null ? !listener.equals(that.listener) : that.listener != null)
            return false;
        return card.equals(that.card);
    }

    @Override
    public int hashCode() {
        return card.hashCode();
    }

    @Override
    public long getId() {
        // The card id serves as the stable row id across rebuilds.
        return card.id();
    }

    public interface CardSelectionListener {
        void onCardSelectionChanged(Card card, boolean selected);
    }
}
