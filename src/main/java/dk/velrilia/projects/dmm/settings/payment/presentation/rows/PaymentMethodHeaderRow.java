/*
 * A Groupie section header row that shows one title, given either as a plain string or as a string
 * resource, in a text cell layout.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation.rows;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.binding.TextCellBinding;

public class PaymentMethodHeaderRow extends com.xwray.groupie.Item<TextCellBinding> {

    private final String title;
    private final int titleRes;

    public PaymentMethodHeaderRow(String title, int titleRes) {
        this.title = title;
        this.titleRes = titleRes;
    }

    public static PaymentMethodHeaderRow ofTitleRes(int titleRes) {
        return new PaymentMethodHeaderRow(null, titleRes);
    }

    @Override
    public int getLayout() {
        return R.layout.row_payment_method_header;
    }

    @Override
    public void bind(TextCellBinding b, int position) {
        // -1 selects the plain string; ofTitleRes leaves that string null and supplies a resource
        // id.
        if (titleRes == -1) {
            b.textView.setText(title);
        } else {
            b.textView.setText(titleRes);
        }
    }
}
