/*
 * Calls the presenter makes on the payment-methods screen, on top of error display and the boolean
 * result callback.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation;

import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethodListItem;

import java.util.List;

interface PaymentMethodsListView extends ErrorView, BooleanCallback {
    long getDotProductId();

    void setRefreshing(boolean isRefreshing);

    /**
     * A null selectedPaymentMethod leaves every row unchecked in the adapter.
     */
    void showPaymentMethods(List<DotPaymentMethodListItem> paymentMethods, DotPaymentMethod selectedPaymentMethod);

    void navigateBack();
}
