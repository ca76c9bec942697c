/*
 * A Groupie list row showing one title in a text view, with an optional ViewAction that is
 * attached to that text view on bind and detached on unbind. Rows are built through
 * createWithTitle, which supplies the title as a string resource.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation.rows;

import android.view.View;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.binding.TextItemBinding;
import dk.velrilia.projects.dmm.common.presentation.view.ViewAction;

public class ClickablePaymentMethodRow extends com.xwray.groupie.Item<TextItemBinding> {

    private final String title;
    private final int titleRes;
    ViewAction<View> clickListener;

    private ClickablePaymentMethodRow(String title, int titleRes, ViewAction<View> clickListener) {
        this.title = title;
        this.titleRes = titleRes;
        this.clickListener = clickListener;
    }

    public static ClickablePaymentMethodRow createWithTitle(int titleRes, ViewAction<View> clickListener) {
        return new ClickablePaymentMethodRow(null, titleRes, clickListener);
    }

    @Override
    public int getLayout() {
        return R.layout.row_payment_method_clickable_item;
    }

    @Override
    public void unbind(com.xwray.groupie.ViewHolder<TextItemBinding> viewHolder) {
        if (clickListener != null) {
            // Detaches from the same text view that bind used, before the holder can be reused for
            // another row.
            clickListener.unbind(viewHolder.binding.textView);
        }
        super.unbind(viewHolder);
    }

    @Override
    public void bind(TextItemBinding b, int position) {
        // A titleRes of -1 selects the plain string title; any other value is shown as a string
        // resource.
        if (titleRes == -1) {
            b.textView.setText(title);
        } else {
            b.textView.setText(titleRes);
        }

        if (clickListener != null) {
            clickListener.bind(b.textView);
        }
    }
}
