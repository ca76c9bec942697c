/*
 * Renders payment-method items as rows with an icon, title, optional description and radio button,
 * and keeps track of which one is selected. The controller supplies the list and the current
 * selection through setPaymentMethods, which rebinds every row. Tapping a row moves the selection,
 * refreshes the previously checked row and passes the choice to the controller. Selection is
 * matched by id and type, so the stored selection does not have to be the same object as a list
 * element.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethodListItem;

import java.util.List;

public class PaymentMethodsAdapter extends RecyclerView.Adapter<PaymentMethodsAdapter.PaymentMethodViewHolder> {
    /**
     * Null until setPaymentMethods is first called, and getItemCount reports zero in that case, so
     * no row is bound against a null list.
     */
    private List<DotPaymentMethodListItem> paymentMethods;
    private DotPaymentMethod selectedPaymentMethod;

    private PaymentMethodsListController controller;

    PaymentMethodsAdapter(PaymentMethodsListController controller) {
        this(controller, null);
    }

    private PaymentMethodsAdapter(PaymentMethodsListController controller, List<DotPaymentMethodListItem> paymentMethods) {
        this.paymentMethods = paymentMethods;
        this.controller = controller;
    }

    @Override public int getItemCount() {
        return paymentMethods == null ? 0 : paymentMethods.size();
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_method, parent, false);
        return new PaymentMethodViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(PaymentMethodViewHolder viewHolder, int position) {
        final DotPaymentMethod paymentMethod = paymentMethods.get(position).getDotPaymentMethod();

        // Rows are recycled, so both branches set alpha and clickability. Without that, a dimmed,
        // unclickable state would carry over to a usable item bound into the same view.
        if (!paymentMethods.get(position).isCanBeUsedToPurchaseProduct()) {
            viewHolder.itemView.setAlpha(0.6f);
            viewHolder.itemView.setClickable(false);
        } else {
            viewHolder.itemView.setAlpha(1f);
            viewHolder.itemView.setClickable(true);
        }

        viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(viewHolder.itemView.getContext(), paymentMethod.getResourceId()));
        // Icons of the built-in payment methods are tinted with the primary colour
        if (paymentMethod.getId() == -5683L || paymentMethod.getId() == -5412L
                || paymentMethod.getId() == -4512L) {
            // mutate() gives this row its own drawable state, so the tint does not spread to other
            // rows that show the same icon resource. Untinted rows get a freshly loaded drawable
            // just above, so a reused view keeps no old tint. -4512L is the id the presenter gives
            // its new-payment-card item.
            Drawable wrapDrawable = DrawableCompat.wrap(viewHolder.icon.getDrawable()).mutate();
            DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.primary));
        }

        viewHolder.titleView.setText(paymentMethod.getName());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.titleView
                .getLayoutParams();
        // Without a description the title is centred vertically, and -1 is RelativeLayout's value
        // for a true rule. The other branch removes the rule because recycled layout params keep
        // rules from earlier binds.
        if (paymentMethod.getDescription() == null) {
            viewHolder.descriptionView.setVisibility(View.GONE);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        } else {
            viewHolder.descriptionView.setText(paymentMethod.getDescription());
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        }

        if (isSelected(paymentMethod)) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }
    }

    /**
     * Both id and type must be equal, so two methods with id 7 but different types are not both
     * checked. A null selection checks nothing.
     */
    private boolean isSelected(DotPaymentMethod paymentMethod) {
        return selectedPaymentMethod != null && paymentMethod.getId() == selectedPaymentMethod.getId() &&
            paymentMethod.getType() == selectedPaymentMethod.getType();
    }

    /**
     * Replaces the items and the selection together and rebinds every row. The list is kept by
     * reference.
     */
    public void setPaymentMethods(List<DotPaymentMethodListItem> paymentMethodItems, DotPaymentMethod selectedItem) {
        this.paymentMethods = paymentMethodItems;
        this.selectedPaymentMethod = selectedItem;
        notifyDataSetChanged();
    }

    class PaymentMethodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView titleView;
        TextView descriptionView;
        RadioButton radioButton;

        PaymentMethodViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            titleView = (TextView) itemView.findViewById(R.id.title);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
            radioButton = (RadioButton) itemView.findViewById(R.id.item_radio_button);

            itemView.setOnClickListener(this);
        }

        /**
         * Ignores taps while the row has no adapter position, such as after its item was removed
         * and before layout has caught up.
         */
        @Override public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Finds the row that was checked before, so only that row and this one need updating.
            // If several rows match, the last one wins.
            int oldIndex = -1;
            for (int i = 0; i < paymentMethods.size(); i++) {
                if (isSelected(paymentMethods.get(i).getDotPaymentMethod())) {
                    oldIndex = i;
                }
            }
            // The selection must change before notifyItemChanged so that the rebound old row comes
            // out unchecked. This row's radio button is set directly instead of rebinding it.
            selectedPaymentMethod = paymentMethods.get(getAdapterPosition()).getDotPaymentMethod();
            notifyItemChanged(oldIndex);
            radioButton.setChecked(true);

            // The controller forwards the choice to the presenter, which stores it in the purchase
            // state and navigates back.
            controller.selectPaymentMethod(selectedPaymentMethod);
        }
    }
}
