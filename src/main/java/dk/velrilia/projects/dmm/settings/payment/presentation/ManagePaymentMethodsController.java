/*
 * Shows the payment settings screen: a list with an invoice section, a credits section and a
 * payment card section, plus a delete mode for removing selected cards. Dependencies are injected
 * in onContextAvailable and the list is assembled in onViewInflated. The presenter then pushes
 * data through showCards, showCredits, showInvoiceAccount and the loading callbacks. Delete mode
 * is shared state, held in deleteMode and mirrored in the card group, the delete button and the
 * menu item. The menu option, back press and a finished deletion switch it. Through
 * ControllerModule, the controller also acts as the cards' action listener and change listener.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.conductor.RouterTransaction;
import com.velrilia.common.timeout.TimeoutTransformer;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;
import com.velrilia.ticketing.data.entity.payment.Card;
import com.velrilia.ticketing.data.entity.payment.CreditsAccount;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.DismissCallback;
import dk.velrilia.projects.dmm.common.presentation.view.ViewAction;
import dk.velrilia.projects.dmm.credits.overview.presentation.CreditsOverviewController;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.di.Routers;
import dk.velrilia.projects.dmm.payment.flow.CardRegistrationFlowController;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseFlowController;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.CardDeletionPresenter;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.ClickablePaymentMethodRow;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.CreditsHeaderItem;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.ExpirationFormatter;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.InvoicePaymentRow;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.PaymentCardItem;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.PaymentMethodHeaderRow;
import dk.velrilia.projects.dmm.settings.presentation.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManagePaymentMethodsController extends BaseToolbarController
  implements CardDeletionPresenter.CardsChangeListener, PaymentCardItem.CardActionListener, PaymentSettingsView {

  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.swipe_to_refresh) SwipeRefreshLayout swipeRefreshLayout;
  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.delete_cards) Button buttonDeleteCards;

  /**
   * Filled, along with the fields below, when onContextAvailable runs InjectorLookup.inject; every
   * action and callback reaches it through getPresenter.
   */
  PaymentSettingsPresenter presenter;

  ExpirationFormatter dataSource;
  Routers router;
  /**
   * Card group placed in the card section; it holds the card rows, the selection used for deletion
   * and its own delete-mode flag.
   */
  CardDeletionPresenter cardsAdapter;
  OverlayPresenter loader;

  private com.xwray.groupie.GroupAdapter recyclerAdapter;
  private com.xwray.groupie.Section rootSection;
  private CreditsHeaderItem creditsAdapter;
  /**
   * Holds zero or one invoice row in the invoice section, above the check-invoice row;
   * showInvoiceAccount adds or clears it.
   */
  private com.xwray.groupie.UpdatingGroup placeholderSection;

  /**
   * Captured in onPrepareOptionsMenu and null until then; showCards checks for that before
   * touching the delete item.
   */
  private Menu menu;
  /**
   * True while cards are selectable for deletion; the delete button is visible only in this state,
   * and the menu's delete item only outside it.
   */
  private boolean deleteMode = false;

  /**
   * Opens checkout for each product ID emitted by the presenter.
   */
  private ViewAction.RxClickAction<View, Void> addCreditsAction =
          new ViewAction.RxClickAction<>(voids -> voids
            .switchMap(aVoid -> getPresenter()
              .getProductIds()
              .doOnNext(productId -> {
                // Runs once for each emitted product ID, so a stream emitting two IDs pushes two
                // checkout screens; switchMap drops the previous click's stream when a new click
                // arrives.
                timber.log.Timber.d("Navigate to Checkout for product ID: %s", productId);
                router.getMainRouter()
                  .pushController(RouterTransaction.with(new PurchaseFlowController(productId))
                    .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
                    .popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()));
              }))
            .map(productId -> null));

  /**
   * Pushes the card registration flow on the main router, not this controller's own router, with
   * horizontal transitions in both directions.
   */
  private ViewAction.ClickAction<View> addPaymentCardAction =
    new ViewAction.ClickAction<>(v -> router.getMainRouter()
      .pushController(RouterTransaction.with(new CardRegistrationFlowController())
        .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
        .popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())));

  /**
   * Used by the credits header item to open the credits overview through the same main-router push
   * as the other navigation actions.
   */
  private ViewAction.ClickAction<View> creditsOverviewAction =
    new ViewAction.ClickAction<>(v -> router.getMainRouter()
      .pushController(RouterTransaction.with(new CreditsOverviewController())
        .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
        .popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())));

  /**
   * Each click subscribes to observeSettings through TimeoutTransformer, which is given callbacks
   * that show the overlay loader on this controller and hide it again. Errors are shown through
   * showError, and retry then resubscribes to the click stream, so one failure does not stop later
   * clicks from working.
   */
  private ViewAction<View> checkInvoiceAction = new ViewAction.RxClickAction<>(unitObservable -> unitObservable
    .switchMap(aVoid -> getPresenter().observeSettings()
      .compose(new TimeoutTransformer<Boolean>(() -> loader.show(this), () -> loader.hideOverlays()))
    ).doOnError(throwable -> showError(ErrorKind.from(throwable), throwable, DismissCallback.NO_OP))
    .retry());

  /**
   * Declares an options menu so the delete-cards item can be inflated and toggled.
   */
  public ManagePaymentMethodsController() {
    this.setHasOptionsMenu(true);
  }

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.controller_manage_payment_methods, container, false);
  }

  @Override
  protected void onViewInflated(View view) {
    super.onViewInflated(view);
    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary);
    swipeRefreshLayout.setColorSchemeResources(R.color.primaryInverseLight);
    // Pull-to-refresh only asks the presenter to reload; the spinner is cleared later, when
    // setLoading(false) arrives.
    swipeRefreshLayout.setOnRefreshListener(() -> getPresenter().reloadPaymentMethods());

    com.xwray.groupie.Section checkInvoiceSection = new com.xwray.groupie.Section(PaymentMethodHeaderRow.ofTitleRes(R.string.manage_payment_method_invoice_account_list_header));
    placeholderSection = new com.xwray.groupie.UpdatingGroup();
    // The placeholder starts empty, so the invoice row appears only after
    // showInvoiceAccount(true).
    checkInvoiceSection.add(placeholderSection);
    checkInvoiceSection.add(ClickablePaymentMethodRow.createWithTitle(R.string.manage_payment_method_check_invoice, checkInvoiceAction));

    com.xwray.groupie.Section sectionPaymentCard = new com.xwray.groupie.Section(PaymentMethodHeaderRow.ofTitleRes(R.string.manage_payment_method_payment_card_list_header));
    sectionPaymentCard.add(cardsAdapter);
    sectionPaymentCard.add(ClickablePaymentMethodRow.createWithTitle(R.string.manage_payment_method_add_payment_card_button_text, addPaymentCardAction));

    com.xwray.groupie.Section creditsSection = new com.xwray.groupie.Section(PaymentMethodHeaderRow.ofTitleRes(R.string.manage_payment_method_credits_account_list_header));
    // Starts with no accounts until showCredits supplies them.
    creditsAdapter = new CreditsHeaderItem(Collections.emptyList(), dataSource, creditsOverviewAction);
    creditsSection.add(creditsAdapter);
    creditsSection.add(ClickablePaymentMethodRow.createWithTitle(R.string.manage_payment_method_add_credits_button_text, addCreditsAction));

    // Sections are added in display order (invoice, credits, then cards), not in the order they
    // were built above.
    rootSection = new com.xwray.groupie.Section();
    rootSection.add(checkInvoiceSection);
    rootSection.add(creditsSection);
    rootSection.add(sectionPaymentCard);

    recyclerAdapter = new com.xwray.groupie.GroupAdapter();
    recyclerAdapter.add(rootSection);
    recyclerView.setAdapter(recyclerAdapter);
    recyclerView.setHasFixedSize(true);

    LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
    recyclerView.setLayoutManager(layoutManager);

    // Dividers are drawn below only the rows whose layouts are listed here; rows using any other
    // layout get none.
    DividerItemDecoration recyclerViewDecoration = new DividerItemDecoration.Builder()
      .withDrawable(view.getContext(), R.drawable.recyclerview_divider_line)
      .withPlacement(DividerItemDecoration.DividerPlacement.BELOW_EACH_CHILD)
      .withPositions(
        R.layout.row_payment_card,
        R.layout.row_payment_card_deletion,
        R.layout.row_payment_method_clickable_item,
        R.layout.row_payment_invoice,
        R.layout.row_credits_account_header
      )
      .build();

    recyclerView.addItemDecoration(recyclerViewDecoration);
  }

  @Override
  protected int getTitleResId() {
    return R.string.manage_payment_method_title;
  }

  @Override
  @SuppressWarnings("ConstantConditions")
  public void onContextAvailable(Context context) {
    // onViewInflated reads cardsAdapter and dataSource, so this injection must have run before the
    // view is built.
    InjectorLookup.inject(this);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // Resetting to non-delete mode also sets the delete item's visibility from the current card
    // count.
    this.menu = menu;
    setDeleteMode(false);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.manage_payment_methods, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The menu item shares its id with the delete button; choosing it only enters delete mode,
      // and the button then performs the deletion.
      case R.id.delete_cards:
        setDeleteMode(true);
        return true;
    }
    return false;
  }

  @Override
  public boolean handleBack() {
    // Back first leaves delete mode and is consumed; only a second back reaches the default
    // handling.
    if (deleteMode) {
      setDeleteMode(false);
      return true;
    }
    return super.handleBack();
  }

  @Override
  public void onCardsChanged(List<Card> cards) {
    // The button is enabled only when the reported list is non-empty: 0 cards disables it and 1
    // card enables it. Outside delete mode the hidden button is left unchanged.
    if (this.deleteMode) {
      buttonDeleteCards.setEnabled(cards.size() > 0);
    }
  }

  @Override
  public void showInvoiceAccount(boolean show) {
    // Checks the current count so that repeating the same flag does not rebuild the row. True with
    // 0 rows inserts one InvoicePaymentRow, false with 1 row clears it, and the other combinations
    // do nothing.
    if (show && placeholderSection.getItemCount() == 0) {
      List<InvoicePaymentRow> invoiceRows = new ArrayList<>(1);
      invoiceRows.add(new InvoicePaymentRow());
      placeholderSection.update(invoiceRows);
    } else if (!show && placeholderSection.getItemCount() > 0) {
      placeholderSection.update(Collections.emptyList());
    }
  }

  @Override
  public void showCredits(List<CreditsAccount> creditsAccounts) {
    creditsAdapter.setAccounts(creditsAccounts);
  }

  @Override
  public void showCards(List<Card> cards) {
    // Cards are handed on before the menu check, so the list updates even when the menu is not yet
    // prepared.
    cardsAdapter.setCards(cards);
    if (menu == null || menu.findItem(R.id.delete_cards) == null) return; // menu not made yet: onPrepareOptionsMenu sets it
    // Example: 2 cards outside delete mode show the item; 0 cards, or delete mode, hide it.
    menu.findItem(R.id.delete_cards).setVisible(!deleteMode && cardsAdapter.getItemCount() > 0);
  }

  @Override
  public void setLoading(boolean loading) {
    // Only hides the refresh indicator; it is never shown from here.
    if (!loading) {
      swipeRefreshLayout.setRefreshing(loading);
    }
  }

  @Override
  public PaymentSettingsPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void setDeleting(boolean loading) {
    // True covers the screen with the overlay loader during deletion; false hides it and leaves
    // delete mode, which also restores the menu item.
    if (loading) {
      loader.show(this);
    } else {
      loader.hideOverlays();
      setDeleteMode(false);
    }
  }

  /**
   * Keeps the four pieces of delete-mode state in step: the field, the card group's mode, the
   * delete button and the menu item. The button is enabled only if a card is already selected, so
   * entering with 0 selected leaves it disabled until onCardsChanged reports cards. It expects
   * menu to be set, because the last step reads it directly.
   */
  private void setDeleteMode(boolean deleteMode) {
    this.deleteMode = deleteMode;

    cardsAdapter.setDeleteMode(this.deleteMode);

    if (this.deleteMode) {
      buttonDeleteCards.setVisibility(View.VISIBLE);
      buttonDeleteCards.setEnabled(cardsAdapter.getSelectedCards().size() > 0);
    } else {
      buttonDeleteCards.setVisibility(View.GONE);
    }

    menu.findItem(R.id.delete_cards).setVisible(!this.deleteMode && cardsAdapter.getItemCount() > 0);
  }

  /**
   * On click listener for deleting cards.
   *
   * @param v view clicked
   */
  @SuppressWarnings("unused")
  @OnClick(R.id.delete_cards)
  public void onClickDelete(View v) {
    // Passes the card group's current selection to the presenter; this method does not leave
    // delete mode itself, which happens in setDeleting(false).
    getPresenter().deleteCards(cardsAdapter.getSelectedCards());
  }

  @Override
  public void setPreferred(long cardId) {
    // Card callbacks forward the card id unchanged to the presenter.
    getPresenter().setPreferredCard(cardId);
  }

  @Override
  public void renameCard(long cardId, String name) {
    getPresenter().renameCard(cardId, name);
  }

  /**
   * Binds the controller itself as both listeners, so the card rows and the card group call back
   * into this screen.
   */
  public static class ControllerModule {
    private final ManagePaymentMethodsController controller;

    public ControllerModule(ManagePaymentMethodsController controller) {
      this.controller = controller;
    }

    PaymentCardItem.CardActionListener provideView() {
      return controller;
    }

    CardDeletionPresenter.CardsChangeListener provideListener() {
      return controller;
    }

    CardDeletionPresenter providePresenter(Activity activity,
                                           PaymentCardItem.CardActionListener view,
                                           CardDeletionPresenter.CardsChangeListener listener,
                                           Preferences preferences) {
      // The card group receives the preferred-card preference as an observable, not as a one-time
      // value.
      return new CardDeletionPresenter(activity, view, listener, preferences.preferredPaymentCard().asObservable());
    }
  }

  /**
   * Injector for this controller; its builder creates the ControllerModule from the controller
   * being injected.
   */
  public interface ManagePaymentMethodsComponent extends dagger.android.AndroidInjector<ManagePaymentMethodsController> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<ManagePaymentMethodsController> {
      public abstract Builder setModule(ControllerModule module);

      @Override
      public void seedInstance(ManagePaymentMethodsController controller) {
        // Seeding wraps this same controller instance, which the listener and view bindings then
        // return.
        setModule(new ControllerModule(controller));
      }
    }
  }
}
