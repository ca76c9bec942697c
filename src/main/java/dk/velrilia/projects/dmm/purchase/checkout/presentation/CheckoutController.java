/*
 * Shows the checkout screen for one basket. The basket id is stored in the argument bundle, and
 * injection supplies the presenter and router holder once a context exists. The layout's views are
 * then bound into the annotated fields. The presenter drives the screen through the CheckoutView
 * setters: texts, prices, quantities, enable states, payment method, errors and loading. Click and
 * checked handlers pass user input back to the presenter or push other controllers. The buy button
 * first takes the terms checkbox's state and afterwards changes only through setSubmitEnabled.
 */
package dk.velrilia.projects.dmm.purchase.checkout.presentation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.di.Routers;
import dk.velrilia.projects.dmm.enrollment.terms.presentation.ShowTermsController;
import dk.velrilia.projects.dmm.home.presentation.HomeController;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.flow.PaymentMethodsFlowControl;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;

/**
 * The view fields are filled by the matching ViewBinder, so the setters below work only while that
 * binding is in place. Calling them at any other time dereferences a null field.
 */
public class CheckoutController extends BaseToolbarController implements CheckoutView {

    /**
     * Set by CheckoutController_Factory during injection. Every presenter call here assumes
     * onContextAvailable has already run.
     */
    @Inject
    CheckoutPresenter presenter;
    /**
     * Holds the app's routers. Only showLocationError uses it, to reach the main router rather
     * than this controller's own router.
     */
    @Inject
    Routers dataComponent;

    //region Injected views
    @BindView(R.id.header_text) TextView headerTextView;
    @BindView(R.id.terms) TextView termsTextView;
    @BindView(R.id.title_1) TextView productTitleTextView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.text_view) TextView errorMessageTextView;
    @BindView(R.id.price_1) TextView productPriceTextView;
    @BindView(R.id.add_1) Button productAddButton;
    @BindView(R.id.counter_1) TextView productCounterTextView;
    @BindView(R.id.remove_1) Button productRemoveButton;
    @BindView(R.id.product_2) RelativeLayout relevantProductContainer;
    @BindView(R.id.payment_method) RelativeLayout paymentMethodRelativeLayout;
    @BindView(R.id.product_list_container) ScrollView productListContainer;
    @BindView(R.id.title_2) TextView relevantProductTitleTextView;
    @BindView(R.id.price_2) TextView relevantProductPriceTextView;
    @BindView(R.id.add_2) Button relevantProductAddButton;
    @BindView(R.id.counter_2) TextView relevantProductCounterTextView;
    @BindView(R.id.remove_2) Button relevantProductRemoveButton;
    @BindView(R.id.total_amount) TextView totalAmountTextView;
    @BindView(R.id.prepaid_zone_deprecated_desc) TextView prepaidZoneDeprecatedDesc;
    @BindView(R.id.prepaid_zone_deprecated_info) TextView prepaidZoneDeprecatedInfo;
    @BindView(R.id.payment_method_icon) ImageView paymentMethodIcon;
    @BindView(R.id.payment_method_header) TextView paymentMethodHeader;
    @BindView(R.id.payment_method_text) TextView paymentMethodDescription;
    @BindView(R.id.accept_terms_checkbox) CheckBox acceptTermsCheckbox;
    @BindView(R.id.buy_products) Button buyProducts;
    //endregion

    public CheckoutController(long basketId) {
        // Stores the basket id under the same key that getBasketId reads, so the id travels with
        // the args bundle the controller is rebuilt from.
        this(new BundleBuilder(new Bundle())
                .putLong("CheckoutController.dotProduct.id", basketId)
                .getBundle());
    }

    /**
     * Conductor uses this constructor to recreate the controller from its saved args. If the args
     * lack the basket key, getBasketId returns 0, which is Bundle.getLong's default.
     */
    public CheckoutController(Bundle args) {
        super(args);
    }

    @Override
    protected int getTitleResId() {
        return R.string.checkout_title;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Injection waits until a context is available, so presenter and dataComponent stay null
        // until this call.
        InjectorLookup.inject(this);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Passes false for attachToRoot because the caller adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.controller_checkout, container, false);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        // Syncs the buy button with the checkbox's initial checked state. The checked listener
        // fires only on later changes, so without this the button could start enabled while the
        // terms are unchecked.
        buyProducts.setEnabled(acceptTermsCheckbox.isChecked());
    }

    public CheckoutPresenter getCheckoutPresenter() {
        return presenter;
    }

    /**
     * Returns the same presenter typed as WeakViewHolder, for code that works against the base
     * controller type.
     */
    @Override
    public WeakViewHolder getPresenter() {
        return getCheckoutPresenter();
    }

    @Override
    public void setNextDescription(String text) {
        buyProducts.setContentDescription(text);
    }

    @Override
    public void setFirstProductInfo(String productInfoText) {
        headerTextView.setText(productInfoText);
    }

    @Override
    public void setSecondProductInfo(String productInfoText) {
        termsTextView.setText(productInfoText);
        // A null text hides the second info line entirely (GONE, taking no space). Any non-null
        // string, even an empty one, shows it.
        termsTextView.setVisibility(productInfoText == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setFirstProductLabel(String text) {
        productTitleTextView.setText(text);
    }

    @Override
    public void setFirstPrice(String price) {
        productPriceTextView.setText(price);
    }

    @Override
    public void setFirstQuantity(String quantity) {
        productCounterTextView.setText(quantity);
    }

    @Override
    public void setSecondProductLabel(String text) {
        relevantProductTitleTextView.setText(text);
    }

    @Override
    public void setSecondPrice(String price) {
        relevantProductPriceTextView.setText(price);
    }

    @Override
    public void setSecondQuantity(String quantity) {
        relevantProductCounterTextView.setText(quantity);
    }

    @Override
    public void setFirstIncrementEnabled(boolean enabled) {
        // Uses clickable plus alpha instead of setEnabled, so a disabled button stays visible at
        // half opacity (0.5) and keeps its normal enabled styling. The same pattern repeats for
        // the other three quantity buttons.
        productAddButton.setClickable(enabled);
        productAddButton.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void setFirstDecrementEnabled(boolean enabled) {
        productRemoveButton.setClickable(enabled);
        productRemoveButton.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void setSecondIncrementEnabled(boolean enabled) {
        relevantProductAddButton.setClickable(enabled);
        relevantProductAddButton.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void setSecondDecrementEnabled(boolean enabled) {
        relevantProductRemoveButton.setClickable(enabled);
        relevantProductRemoveButton.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void setSecondSectionVisible(boolean visible) {
        // Changes no visibility. Passing false dims the second product's title, price, counter and
        // remove button to 0.5 alpha, and makes only the remove button unclickable.
        relevantProductRemoveButton.setClickable(visible);
        relevantProductTitleTextView.setAlpha(visible ? 1f : 0.5f);
        relevantProductPriceTextView.setAlpha(visible ? 1f : 0.5f);
        relevantProductRemoveButton.setAlpha(visible ? 1f : 0.5f);
        relevantProductCounterTextView.setAlpha(visible ? 1f : 0.5f);
    }

    @Override
    public void setTotalPrice(String price) {
        totalAmountTextView.setText(price);
    }

    @Override
    public void setSecondProductEnabled(boolean enabled) {
        // Acts on the first product's row. Passing false makes its remove button unclickable and
        // dims its title, price, counter and remove button to 0.5 alpha.
        productRemoveButton.setClickable(enabled);
        productTitleTextView.setAlpha(enabled ? 1f : 0.5f);
        productPriceTextView.setAlpha(enabled ? 1f : 0.5f);
        productRemoveButton.setAlpha(enabled ? 1f : 0.5f);
        productCounterTextView.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void showPaymentMethod(DotPaymentMethod dotPaymentMethod) {
        // Loads the icon through the current view's context, so this needs a non-null view and a
        // valid drawable resource id from the payment method.
        paymentMethodIcon.setImageDrawable(
                ContextCompat.getDrawable(
                        getView().getContext(), dotPaymentMethod.getResourceId()));
        // The icons of these payment methods are tinted with the primary colour
        if (dotPaymentMethod.getId() == -5683L ||
                dotPaymentMethod.getId() == -5412L ||
                dotPaymentMethod.getId() == -4512L) {
            // wrap and mutate give this drawable its own state, so the tint does not spread to
            // other drawables loaded from the same resource.
            DrawableCompat.setTint(
                    DrawableCompat.wrap(paymentMethodIcon.getDrawable()).mutate(),
                    ContextCompat.getColor(getView().getContext(), R.color.primary));

        }
        paymentMethodHeader.setText(dotPaymentMethod.getName());

        // The header's layout params are edited in place. With a description, vertical centring is
        // removed so the description can sit below the header; without one, the header is centred
        // in the row. The -1 is RelativeLayout's value for TRUE.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) paymentMethodHeader.getLayoutParams();
        if(dotPaymentMethod.getDescription() != null) {
            paymentMethodDescription.setText(dotPaymentMethod.getDescription());
            paymentMethodDescription.setVisibility(View.VISIBLE);
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            paymentMethodDescription.setVisibility(View.GONE);
            params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        }
    }

    @Override
    public void showErrorMessage(int errorMessage) {
        // errorMessage is a string resource id, not text. No method in this class hides the view
        // again once it is shown.
        errorMessageTextView.setText(errorMessage);
        errorMessageTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorToast(int errorMessage) {
        // Shows a dialog, not a toast, using the generic error title together with the given
        // message resource.
        showErrorDialog(R.string.error_generic_title, errorMessage);
    }

    @Override
    public void showErrorDialog(int title, int errorMessage) {
        // Builds the dialog from the view's context, so it needs an attached view. The only button
        // just dismisses the dialog.
        new AlertDialog.Builder(getView().getContext())
                .setMessage(errorMessage)
                .setTitle(title)
                .setPositiveButton(
                        R.string.generic_button_accept, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public boolean isCheckoutAvailable() {
        // Reads the checkbox directly, so the answer reflects what the user sees even if the buy
        // button's enabled state was changed separately.
        return acceptTermsCheckbox.isChecked();
    }

    @Override
    public void navigateToPayment() {
        // The existing-method and new-card paths differ only in the key string handed to sendWhat.
        sendWhat("CheckoutController.buy.product.existing.payment.method");
    }

    @Override
    public void navigateToPaymentCard() {
        sendWhat("CheckoutController.buy.product.new.payment.method");
    }

    @Override
    public void refreshLayout() {
        // Only ever turns the list on; no method here hides it again. The same holds for
        // showSecondProduct and showCreditsNotice.
        productListContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSecondProduct() {
        relevantProductContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCreditsNotice() {
        prepaidZoneDeprecatedDesc.setVisibility(View.VISIBLE);
        prepaidZoneDeprecatedInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLocationError() {
        // setRoot replaces the main router's whole back stack with the home screen, so Back cannot
        // return to checkout.
        dataComponent.getMainRouter().setRoot(RouterTransaction.with(new HomeController())
                .pushChangeHandler(new FadeChangeHandler()).popChangeHandler(new FadeChangeHandler()));
    }

    @Override
    public long getBasketId() {
        return getArgs().getLong("CheckoutController.dotProduct.id");
    }

    @Override
    public void onResult(boolean isLoading) {
        // A single flag drives the spinner: true shows it and false removes it from layout.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        buyProducts.setEnabled(enabled);
    }

    //region Click listeners

    @OnClick({R.id.add_1, R.id.remove_1, R.id.add_2, R.id.remove_2})
    public void onClick(View v) {
        // The presenter receives the raw view id (add_1, remove_1, add_2 or remove_2) and must map
        // it to a product and a direction itself.
        presenter.onQuantityButton(v.getId());
    }

    @OnClick(R.id.terms_and_conditions_icon)
    public void onClick() {
        // Pushes the terms screen onto this controller's own router, so Back returns to checkout,
        // with a fade both ways.
        getRouter().pushController(RouterTransaction.with(new ShowTermsController())
                .pushChangeHandler(new FadeChangeHandler()).popChangeHandler(new FadeChangeHandler()));
    }

    @OnCheckedChanged(R.id.accept_terms_checkbox)
    void onCheckedChanged(boolean checked) {
        // Only reports the new state to the presenter. The buy button itself changes only when
        // setSubmitEnabled is called.
        presenter.setNextEnabled(checked);
    }

    @OnClick(R.id.buy_products)
    void onBuyProductsClicked(View view) {
        // The clicked view is not used; the whole checkout submission is delegated to the
        // presenter.
        presenter.submitCheckout();
    }

    @OnClick(R.id.prepaid_zone_deprecated_info)
    void showPrepaidZoneDeprecatedInfo() {
        // The URL comes from a string resource. startActivity throws ActivityNotFoundException if
        // no installed app handles ACTION_VIEW for that URI.
        Intent browserIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse(getResources()
                        .getString(R.string.klippekort_deprecated_url)));
        startActivity(browserIntent);
    }

    @OnClick(R.id.payment_method)
    void navigateToPaymentController() {
        // Opens the payment method flow for the same basket id that this screen was created with,
        // on this controller's router.
        getRouter().pushController(RouterTransaction.with(new PaymentMethodsFlowControl(getBasketId()))
                .popChangeHandler(new FadeChangeHandler())
                .popChangeHandler(new FadeChangeHandler())
        );
    }

    //endregion

    @Subcomponent
    public interface Component extends AndroidInjector<CheckoutController> {

        /**
         * Dagger subcomponent that injects a CheckoutController. The empty Builder inherits
         * seedInstance and build from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CheckoutController> {
        }
    }
}
