/*
 * Normal row for one payment card. It shows the alias (or the integrator alias), the scheme, and a
 * marker that is visible when an id from `productIds` equals the card id. Tapping opens a per-item
 * dialog that can rename the card or mark it as preferred, and it reports either action through
 * `CardActionListener`. After a rename is sent, the item sets `editing` and rebinds, showing a
 * progress bar in place of the icon and setting no click listener. Each bind subscribes to
 * `productIds`, and the item's `CompositeSubscription` is cleared on unbind.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation.rows;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velrilia.ticketing.data.entity.payment.Card;

import dk.velrilia.projects.dmm.binding.PreferredCardBinding;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DibsCardScheme;
import dk.velrilia.projects.dmm.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Item presenting information about a payment-card.
 */
public class PaymentCardItem extends com.xwray.groupie.Item<PreferredCardBinding> {
    /**
     * Collects the `productIds` subscription of each bind; clearing it on unbind stops a recycled
     * view from being updated for this card.
     */
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

	private final CardNameDialog nameDialog;
	protected Card card;
	private final DibsCardScheme scheme;
	private final CardActionListener listener;
	private final rx.Observable<Long> productIds;
	/**
	 * Set only by `renameCard`. Nothing in this class clears it, so the progress state lasts until
	 * the item is replaced by a newly created one.
	 */
	private boolean editing;

	private PaymentCardItem(Card card, CardActionListener listener, Context context, rx.Observable<Long> productIds) {
		this.card = card;
		this.scheme = DibsCardScheme.fromCode(card.scheme().name());
		this.listener = listener;
		// One dialog per item, built eagerly with the given context when the item is created.
		this.nameDialog = new CardNameDialog(context, this);
		this.productIds = productIds;
	}

	public static List<PaymentCardItem> createItems(List<Card> cards, CardActionListener listener, Context context, rx.Observable<Long> productIds) {
		List<Card> sorted = new ArrayList<>(cards);
		Collections.sort(sorted, Card.ALIAS_COMPARATOR_ASC);

		List<PaymentCardItem> items = new ArrayList<>(sorted.size());
		for(int i = 0; i < sorted.size(); i++) {
			items.add(new PaymentCardItem(sorted.get(i), listener, context, productIds));
		}
		return items;
	}

	@Override
	public void unbind(com.xwray.groupie.ViewHolder<PreferredCardBinding> holder) {
        subscriptions.clear();
		super.unbind(holder);
	}

	@Override
	public void bind(final PreferredCardBinding binding, int position) {
		String name = TextUtils.isEmpty(card.alias()) ?
				card.integratorAlias() :
				card.alias();

		binding.titleView.setText(name);
		binding.descriptionView.setText(scheme.getLabel());
		binding.iconView.setImageResource(scheme.getResourceId());

		if(editing) {
			binding.iconView.setVisibility(View.INVISIBLE);
			binding.progressBar.setVisibility(View.VISIBLE);
		} else {
			binding.iconView.setVisibility(View.VISIBLE);
			binding.progressBar.setVisibility(View.GONE);
			binding.rootView.setOnClickListener(nameDialog);
		}

        // Each emitted id is compared with this card's id, and visibility is written only when the
        // wanted state differs from the current one.
        subscriptions.add(productIds.subscribe(new rx.functions.Action1<Long>() {
            @Override
            public void call(Long productId) {
                boolean showPreferred =
                        binding.preferredView.getVisibility() == View.VISIBLE;

                boolean productIsPreferred = productId == card.id();

                if (showPreferred != productIsPreferred) {
                    int newVisibility = productIsPreferred ? View.VISIBLE : View.INVISIBLE;
                    binding.preferredView.setVisibility(newVisibility);
                }
            }
        }));
	}

	void setPreferred() {
		if(listener != null) {
			listener.setPreferred(card.id());
		}
	}

	void renameCard(String newLabel) {
		// An unchanged alias returns before notifying the listener or entering the editing state.
		// An empty name still counts as a change when the alias differs from it.
		if(newLabel.equals(card.alias())) {
			return;
		}

		if(listener != null) {
			listener.renameCard(card.id(), newLabel);
		}

		editing = true;
		// Triggers a rebind so the progress bar replaces the icon.
		notifyChanged();
	}

	@Override
	public int getLayout() {
		return R.layout.row_payment_card;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PaymentCardItem that = (PaymentCardItem) o;

		if (editing != that.editing) return false;
		// `CardNameDialog` does not override `equals`, so this is identity. Two items created
		// separately for the same card are never equal, even with equal card and editing state.
		if (!nameDialog.equals(that.nameDialog)) return false;
		return card.equals(that.card);
	}

	@Override
	public int hashCode() {
		// Mixes the same fields `equals` compares, using the dialog's identity hash.
		int result = nameDialog.hashCode();
		result = 31 * result + (editing ? 1 : 0);
		result = 31 * result + card.hashCode();
		return result;
	}

	@Override
	public long getId() {
		return card.id();
	}

	public interface CardActionListener {
		void setPreferred(long cardId);
		void renameCard(long cardId, String cardLabel);
	}

	/**
	 * Owns the rename dialog and its text field, and calls back into its item. The positive button
	 * or the keyboard's done action saves the trimmed text, neutral cancels, and negative asks the
	 * item to become the preferred card.
	 */
	private static class CardNameDialog implements View.OnClickListener {
		final EditText input;
		protected final android.support.v7.app.AlertDialog dialog;
		private final PaymentCardItem item;

		CardNameDialog(Context context, PaymentCardItem item) {
			this.item = item;
			this.input = new AppCompatEditText(context);

			input.setHint(R.string.manage_payment_method_change_card_name_dialog_hint);
			input.setSingleLine();
			input.setFocusableInTouchMode(true);
			input.setSelectAllOnFocus(true);
			// `dialog` is assigned later in the constructor; this callback runs only on focus,
			// after the dialog exists, and then forces the soft keyboard to stay visible.
			input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
						dialog.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
						);
                    }
				}
			});

			input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                	// Only the done action saves; returning false for other actions leaves them to
                	// default handling.
                	if (actionId == EditorInfo.IME_ACTION_DONE) {
						saveName();
						return true;
                	}
            		return false;
            	}
        	});

			dialog = new android.support.v7.app.AlertDialog.Builder(context)
					.setView(input)
					.setMessage(R.string.manage_payment_method_change_card_name_dialog_message)
					.setPositiveButton(R.string.generic_button_accept, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							saveName();
						}
					})
					.setNeutralButton(R.string.generic_button_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setNegativeButton(R.string.manage_payment_method_set_preferred_card, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							item.setPreferred();
						}
					})
					.create();
		}

		void saveName() {
			// Trimmed, so surrounding spaces never reach the rename request.
			String name = input.getText().toString().trim();
			item.renameCard(name);
			dialog.dismiss();
		}

		@Override
		public void onClick(View v) {
			// Pre-fills with the current alias only, not the integrator alias, so a card without
			// an alias opens with an empty field and the hint.
			input.setText(item.card.alias());
			dialog.show();
		}
	}
}
