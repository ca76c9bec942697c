/*
 * Wires the get-payment-cards button in the layout to the controller's clickGetPaymentCards
 * method. bind looks up the view in the given source, attaches a click listener and returns an
 * unbinder. The unbinder holds the view and target from bind until unbind, when it detaches the
 * listener and drops both references.
 */
package dk.velrilia.projects.dmm.payment.management;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class EditPaymentMethodsController$$ViewBinder<T extends EditPaymentMethodsController> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new PaymentCardsUnbinder<T>(target, finder, source);
    }

    protected static class PaymentCardsUnbinder<T extends EditPaymentMethodsController>implements Unbinder {
        protected T target;
        private View clickableView;

        protected PaymentCardsUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Lookup throws, naming the method in its message, when the layout has no such view,
            // so a missing id fails at bind time rather than on click.
            clickableView = finder.findRequiredView(source, R.id.btn_get_payment_cards, "method \'clickGetPaymentCards\'");
            // The debouncing listener filters rapid repeated clicks, so a double tap starts at
            // most one card load.
            clickableView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.clickGetPaymentCards();
                }
            });
        }

        @Override
        public void unbind() {
            // A cleared target marks the unbinder as spent, so a second unbind call throws here.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clickableView.setOnClickListener(null);
            clickableView = null;
            target = null;
        }
    }
}
