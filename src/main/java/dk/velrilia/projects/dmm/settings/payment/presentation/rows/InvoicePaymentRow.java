/*
 * A stateless Groupie row for the invoice payment option that fills the card's title, description
 * and icon from fixed resources and tints the icon with the primary colour.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation.rows;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.binding.ProgressCardBinding;

public class InvoicePaymentRow extends com.xwray.groupie.Item<ProgressCardBinding> {

    @Override
    public void unbind(com.xwray.groupie.ViewHolder<ProgressCardBinding> viewHolder) {
        super.unbind(viewHolder);
    }

    @Override
    public long getId() {
        // The constant id makes every instance count as the same item whenever ids are compared.
        return 0L;
    }

    @Override
    public int getLayout() {
        return R.layout.row_payment_invoice;
    }

    @Override
    public void bind(ProgressCardBinding b, int position) {
        b.titleView.setText(R.string.manage_payment_method_type_invoice_item_title);
        b.descriptionView.setText(R.string.manage_payment_method_type_invoice_item_description);
        // Must come before the tint, which wraps and mutates whatever drawable the view holds;
        // mutate keeps the tint off other drawables loaded from this resource.
        b.iconView.setImageResource(R.drawable.ic_invoice);
        // Tint the invoice icon with the primary colour
        android.support.v4.graphics.drawable.DrawableCompat.setTint(
                android.support.v4.graphics.drawable.DrawableCompat.wrap(b.iconView.getDrawable()).mutate(),
                android.support.v4.content.ContextCompat.getColor(b.rootView.getContext(), R.color.primary)
        );
    }
}
