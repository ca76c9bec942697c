/*
 * Wires a CheckoutController to its inflated layout. The constructor looks up each required view
 * by id and casts it into the matching target field. Views that have a handler also get a
 * debounced click listener, or a checked-change listener, that forwards to the controller's
 * handler methods. The returned Unbinder keeps its own reference to every view that received a
 * listener, so unbind can detach those listeners after it clears the target's fields. bind must
 * run before any of the controller's view fields are read, and a binding can be unbound only once,
 * because a second unbind throws.
 */
package dk.velrilia.projects.dmm.purchase.checkout.presentation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

/**
 * Implements the ViewBinder contract with very little code of its own: bind creates one
 * ViewUnbinder per call, and all lookups and listener wiring happen inside that object's
 * constructor.
 */
public class CheckoutController$$ViewBinder<T extends CheckoutController> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound controller and the views that got listeners. The target field also marks
   * whether the binding is live: it is non-null from construction until unbind clears it.
   */
  protected static class ViewUnbinder<T extends CheckoutController> implements Unbinder {
    protected T target;

    /**
     * These are private copies of each view that has a listener, so unbind can still reach the
     * view after the target's field is nulled. termsAndConditionsIconView has no matching field on
     * the target at all.
     */
    private View productAddView;
    private View productRemoveView;
    private View paymentMethodView;
    private View relevantProductAddView;
    private View relevantProductRemoveView;
    private View prepaidZoneDeprecatedInfoView;
    private View acceptTermsCheckboxView;
    private View buyProductsView;
    private View termsAndConditionsIconView;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing from source or the view is not of the
      // given class. The quoted text names the field for that error message.
      target.headerTextView = finder.findRequiredViewAsType(source, R.id.header_text, "field 'headerTextView'", TextView.class);
      target.termsTextView = finder.findRequiredViewAsType(source, R.id.terms, "field 'termsTextView'", TextView.class);
      target.productTitleTextView = finder.findRequiredViewAsType(source, R.id.title_1, "field 'productTitleTextView'", TextView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.errorMessageTextView = finder.findRequiredViewAsType(source, R.id.text_view, "field 'errorMessageTextView'", TextView.class);
      target.productPriceTextView = finder.findRequiredViewAsType(source, R.id.price_1, "field 'productPriceTextView'", TextView.class);
      // Views that have a handler are fetched once with findRequiredView and then cast separately,
      // so one View instance both fills the field and receives the listener.
      view = finder.findRequiredView(source, R.id.add_1, "field 'productAddButton' and method 'onClick'");
      target.productAddButton = finder.castView(view, R.id.add_1, "field 'productAddButton'");
      productAddView = view;
      // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
      // has finished being handled, so a fast double tap reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Four quantity buttons (add_1, remove_1, add_2, remove_2) all route to the same
          // onClick(View), and the controller tells them apart only by v.getId().
          target.onClick(v);
        }
      });
      target.productCounterTextView = finder.findRequiredViewAsType(source, R.id.counter_1, "field 'productCounterTextView'", TextView.class);
      view = finder.findRequiredView(source, R.id.remove_1, "field 'productRemoveButton' and method 'onClick'");
      target.productRemoveButton = finder.castView(view, R.id.remove_1, "field 'productRemoveButton'");
      productRemoveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.relevantProductContainer = finder.findRequiredViewAsType(source, R.id.product_2, "field 'relevantProductContainer'", RelativeLayout.class);
      // The payment method row is a RelativeLayout rather than a button, but any View accepts a
      // click listener, so the whole row is the tap target.
      view = finder.findRequiredView(source, R.id.payment_method, "field 'paymentMethodRelativeLayout' and method 'navigateToPaymentController'");
      target.paymentMethodRelativeLayout = finder.castView(view, R.id.payment_method, "field 'paymentMethodRelativeLayout'");
      paymentMethodView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.navigateToPaymentController();
        }
      });
      target.productListContainer = finder.findRequiredViewAsType(source, R.id.product_list_container, "field 'productListContainer'", ScrollView.class);
      target.relevantProductTitleTextView = finder.findRequiredViewAsType(source, R.id.title_2, "field 'relevantProductTitleTextView'", TextView.class);
      target.relevantProductPriceTextView = finder.findRequiredViewAsType(source, R.id.price_2, "field 'relevantProductPriceTextView'", TextView.class);
      view = finder.findRequiredView(source, R.id.add_2, "field 'relevantProductAddButton' and method 'onClick'");
      target.relevantProductAddButton = finder.castView(view, R.id.add_2, "field 'relevantProductAddButton'");
      relevantProductAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.relevantProductCounterTextView = finder.findRequiredViewAsType(source, R.id.counter_2, "field 'relevantProductCounterTextView'", TextView.class);
      view = finder.findRequiredView(source, R.id.remove_2, "field 'relevantProductRemoveButton' and method 'onClick'");
      target.relevantProductRemoveButton = finder.castView(view, R.id.remove_2, "field 'relevantProductRemoveButton'");
      relevantProductRemoveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.totalAmountTextView = finder.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmountTextView'", TextView.class);
      target.prepaidZoneDeprecatedDesc = finder.findRequiredViewAsType(source, R.id.prepaid_zone_deprecated_desc, "field 'prepaidZoneDeprecatedDesc'", TextView.class);
      // The info text is both a field and a tap target; clicking it calls
      // showPrepaidZoneDeprecatedInfo, which takes no view argument.
      view = finder.findRequiredView(source, R.id.prepaid_zone_deprecated_info, "field 'prepaidZoneDeprecatedInfo' and method 'showPrepaidZoneDeprecatedInfo'");
      target.prepaidZoneDeprecatedInfo = finder.castView(view, R.id.prepaid_zone_deprecated_info, "field 'prepaidZoneDeprecatedInfo'");
      prepaidZoneDeprecatedInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showPrepaidZoneDeprecatedInfo();
        }
      });
      target.paymentMethodIcon = finder.findRequiredViewAsType(source, R.id.payment_method_icon, "field 'paymentMethodIcon'", ImageView.class);
      target.paymentMethodHeader = finder.findRequiredViewAsType(source, R.id.payment_method_header, "field 'paymentMethodHeader'", TextView.class);
      target.paymentMethodDescription = finder.findRequiredViewAsType(source, R.id.payment_method_text, "field 'paymentMethodDescription'", TextView.class);
      // The checkbox gets an OnCheckedChangeListener instead of a click listener, so setChecked
      // calls from code also reach the handler, and only the new boolean is passed on.
      view = finder.findRequiredView(source, R.id.accept_terms_checkbox, "field 'acceptTermsCheckbox' and method 'onCheckedChanged'");
      target.acceptTermsCheckbox = finder.castView(view, R.id.accept_terms_checkbox, "field 'acceptTermsCheckbox'");
      acceptTermsCheckboxView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onCheckedChanged(checked);
        }
      });
      // The buy button forwards the clicked view to onBuyProductsClicked, which ignores it.
      view = finder.findRequiredView(source, R.id.buy_products, "field 'buyProducts' and method 'onBuyProductsClicked'");
      target.buyProducts = finder.castView(view, R.id.buy_products, "field 'buyProducts'");
      buyProductsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBuyProductsClicked(v);
        }
      });
      // This icon is bound only for its click and has no target field. It calls the no-argument
      // onClick overload, not the View-taking one used by the quantity buttons.
      view = finder.findRequiredView(source, R.id.terms_and_conditions_icon, "method 'onClick'");
      termsAndConditionsIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      // Copies the field into a local so that the null check and the clearing below both work on
      // the same reference.
      T target = this.target;
      // A repeated unbind finds target already null and throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the controller's fields lets the view tree be collected while the controller
      // object lives on. Any read of these fields after this point returns null.
      target.headerTextView = null;
      target.termsTextView = null;
      target.productTitleTextView = null;
      target.progressBar = null;
      target.errorMessageTextView = null;
      target.productPriceTextView = null;
      target.productAddButton = null;
      target.productCounterTextView = null;
      target.productRemoveButton = null;
      target.relevantProductContainer = null;
      target.paymentMethodRelativeLayout = null;
      target.productListContainer = null;
      target.relevantProductTitleTextView = null;
      target.relevantProductPriceTextView = null;
      target.relevantProductAddButton = null;
      target.relevantProductCounterTextView = null;
      target.relevantProductRemoveButton = null;
      target.totalAmountTextView = null;
      target.prepaidZoneDeprecatedDesc = null;
      target.prepaidZoneDeprecatedInfo = null;
      target.paymentMethodIcon = null;
      target.paymentMethodHeader = null;
      target.paymentMethodDescription = null;
      target.acceptTermsCheckbox = null;
      target.buyProducts = null;

      // Listeners are removed through the private copies. Each anonymous listener captures target,
      // so a view left holding one would keep the controller reachable.
      productAddView.setOnClickListener(null);
      productAddView = null;
      productRemoveView.setOnClickListener(null);
      productRemoveView = null;
      paymentMethodView.setOnClickListener(null);
      paymentMethodView = null;
      relevantProductAddView.setOnClickListener(null);
      relevantProductAddView = null;
      relevantProductRemoveView.setOnClickListener(null);
      relevantProductRemoveView = null;
      prepaidZoneDeprecatedInfoView.setOnClickListener(null);
      prepaidZoneDeprecatedInfoView = null;
      ((CompoundButton) acceptTermsCheckboxView).setOnCheckedChangeListener(null);
      acceptTermsCheckboxView = null;
      buyProductsView.setOnClickListener(null);
      buyProductsView = null;
      termsAndConditionsIconView.setOnClickListener(null);
      termsAndConditionsIconView = null;

      // Marks the binding as cleared, so the check at the start of unbind fires on any repeat
      // call.
      this.target = null;
    }
  }
}
