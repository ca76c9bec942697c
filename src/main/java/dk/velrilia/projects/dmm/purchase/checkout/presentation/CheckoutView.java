/*
 * Contract the checkout screen implements for CheckoutPresenter: setters for the two product rows,
 * prices and button states, error displays, and navigation to payment. It also supplies inputs the
 * presenter reads, namely the basket id and whether checkout is available, and receives onResult
 * through BooleanCallback.
 */
package dk.velrilia.projects.dmm.purchase.checkout.presentation;

import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;

public interface CheckoutView extends BooleanCallback, ErrorView {

    void setFirstProductLabel(String productLabel);

    void setFirstQuantity(String string);

    void setFirstPrice(String string);

    void setSecondProductLabel(String productLabel);

    void setSecondQuantity(String string);

    void setSecondPrice(String string);

    void setTotalPrice(String string);

    /**
     * Hidden while the second count is zero, and shown from one upward.
     */
    void setSecondSectionVisible(boolean enable);

    void showSecondProduct();

    void setFirstDecrementEnabled(boolean enable);

    void setFirstIncrementEnabled(boolean enable);

    void setSecondDecrementEnabled(boolean enable);

    void setSecondIncrementEnabled(boolean enable);

    void showErrorMessage(int message);

    void showLocationError();

    void showErrorDialog(int title, int message);

    void showErrorToast(int message);

    void showPaymentMethod(DotPaymentMethod paymentMethod);

    /**
     * Read once after data loads to decide whether submit is enabled.
     */
    boolean isCheckoutAvailable();

    void setSubmitEnabled(boolean enable);

    void setNextDescription(String string);

    /**
     * Passed to the summary source on every attach.
     */
    long getBasketId();

    void setFirstProductInfo(String firstProductInfo);

    void setSecondProductInfo(String secondProductInfo);

    void setSecondProductEnabled(boolean enable);

    void navigateToPayment();

    void navigateToPaymentCard();

    void refreshLayout();

    void showCreditsNotice();

}
