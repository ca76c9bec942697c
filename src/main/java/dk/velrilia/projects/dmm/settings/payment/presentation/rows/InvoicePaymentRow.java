package dk.velrilia.projects.dmm.settings.payment.presentation.rows;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.binding.ProgressCardBinding;

public class InvoicePaymentRow extends com.e.a.d_2<ProgressCardBinding> {

    @Override
    public void a(com.e.a.i<ProgressCardBinding> viewHolder) {
        super.a(viewHolder);
    }

    @Override
    public long f() {
        return 0L;
    }

    @Override
    public int c() {
        return R.layout.row_payment_invoice;
    }

    @Override
    public void a(ProgressCardBinding b, int position) {
        b.titleView.setText(R.string.manage_payment_method_type_invoice_item_title);
        b.descriptionView.setText(R.string.manage_payment_method_type_invoice_item_description);
        b.iconView.setImageResource(R.drawable.ic_invoice);
        // Tint the invoice icon with the primary colour
        android.support.v4.c.a.a_2.a(
                android.support.v4.c.a.a_2.f(b.iconView.getDrawable()).mutate(),
                android.support.v4.b.a_2.c(b.rootView.getContext(), R.color.primary)
        );
    }
}
