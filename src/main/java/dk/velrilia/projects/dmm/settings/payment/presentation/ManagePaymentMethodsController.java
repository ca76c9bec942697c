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

  PaymentSettingsPresenter presenter;

  ExpirationFormatter dataSource;
  Routers router;
  CardDeletionPresenter cardsAdapter;
  OverlayPresenter loader;

  private com.e.a.b_2 recyclerAdapter;
  private com.e.a.g_2 rootSection;
  private CreditsHeaderItem creditsAdapter;
  private com.e.a.h placeholderSection;

  private Menu menu;
  private boolean deleteMode = false;

  /**
   * Opens checkout for each product ID emitted by the presenter.
   */
  private ViewAction.RxClickAction<View, Void> addCreditsAction =
          new ViewAction.RxClickAction<>(voids -> voids
            .o(aVoid -> getPresenter()
              .getProductIds()
              .b(productId -> {
                g.a.a_2.a("Navigate to Checkout for product ID: %s", productId);
                router.getMainRouter()
                  .a(RouterTransaction.with(new PurchaseFlowController(productId))
                    .a(new com.bluelinelabs.conductor.a.c_2())
                    .b(new com.bluelinelabs.conductor.a.c_2()));
              }))
            .i(productId -> null));

  private ViewAction.ClickAction<View> addPaymentCardAction =
    new ViewAction.ClickAction<>(v -> router.getMainRouter()
      .a(RouterTransaction.with(new CardRegistrationFlowController())
        .a(new com.bluelinelabs.conductor.a.c_2())
        .b(new com.bluelinelabs.conductor.a.c_2())));

  private ViewAction.ClickAction<View> creditsOverviewAction =
    new ViewAction.ClickAction<>(v -> router.getMainRouter()
      .a(RouterTransaction.with(new CreditsOverviewController())
        .a(new com.bluelinelabs.conductor.a.c_2())
        .b(new com.bluelinelabs.conductor.a.c_2())));

  private ViewAction<View> checkInvoiceAction = new ViewAction.RxClickAction<>(unitObservable -> unitObservable
    .o(aVoid -> getPresenter().observeSettings()
      .a(new TimeoutTransformer(() -> loader.show(this), () -> loader.hideOverlays()))
    ).a(throwable -> showError(ErrorKind.from(throwable), throwable, DismissCallback.NO_OP))
    .n());

  public ManagePaymentMethodsController() {
    this.a_(true);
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
    swipeRefreshLayout.setOnRefreshListener(() -> getPresenter().reloadPaymentMethods());

    com.e.a.g_2 checkInvoiceSection = new com.e.a.g_2(PaymentMethodHeaderRow.ofTitleRes(R.string.manage_payment_method_invoice_account_list_header));
    placeholderSection = new com.e.a.h();
    checkInvoiceSection.c(placeholderSection);
    checkInvoiceSection.c(ClickablePaymentMethodRow.createWithTitle(R.string.manage_payment_method_check_invoice, checkInvoiceAction));

    com.e.a.g_2 sectionPaymentCard = new com.e.a.g_2(PaymentMethodHeaderRow.ofTitleRes(R.string.manage_payment_method_payment_card_list_header));
    sectionPaymentCard.c(cardsAdapter);
    sectionPaymentCard.c(ClickablePaymentMethodRow.createWithTitle(R.string.manage_payment_method_add_payment_card_button_text, addPaymentCardAction));

    com.e.a.g_2 creditsSection = new com.e.a.g_2(PaymentMethodHeaderRow.ofTitleRes(R.string.manage_payment_method_credits_account_list_header));
    creditsAdapter = new CreditsHeaderItem(Collections.emptyList(), dataSource, creditsOverviewAction);
    creditsSection.c(creditsAdapter);
    creditsSection.c(ClickablePaymentMethodRow.createWithTitle(R.string.manage_payment_method_add_credits_button_text, addCreditsAction));

    rootSection = new com.e.a.g_2();
    rootSection.c(checkInvoiceSection);
    rootSection.c(creditsSection);
    rootSection.c(sectionPaymentCard);

    recyclerAdapter = new com.e.a.b_2();
    recyclerAdapter.b(rootSection);
    recyclerView.setAdapter(recyclerAdapter);
    recyclerView.setHasFixedSize(true);

    LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
    recyclerView.setLayoutManager(layoutManager);

    DividerItemDecoration recyclerViewDecoration = new DividerItemDecoration.Builder()
      .setDivider(view.getContext(), R.drawable.recyclerview_divider_line)
      .setPlacement(DividerItemDecoration.DividerPlacement.BELOW_EACH_CHILD)
      .setLayouts(
        R.layout.row_payment_card,
        R.layout.row_payment_card_deletion,
        R.layout.row_payment_method_clickable_item,
        R.layout.row_payment_invoice,
        R.layout.row_credits_account_header
      )
      .build();

    recyclerView.a(recyclerViewDecoration);
  }

  @Override
  protected int getTitleResId() {
    return R.string.manage_payment_method_title;
  }

  @Override
  @SuppressWarnings("ConstantConditions")
  public void onContextAvailable(Context context) {
    InjectorLookup.inject(this);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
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
      case R.id.delete_cards:
        setDeleteMode(true);
        return true;
    }
    return false;
  }

  @Override
  public boolean n() {
    if (deleteMode) {
      setDeleteMode(false);
      return true;
    }
    return super.n();
  }

  @Override
  public void onCardsChanged(List<Card> cards) {
    if (this.deleteMode) {
      buttonDeleteCards.setEnabled(cards.size() > 0);
    }
  }

  @Override
  public void showInvoiceAccount(boolean show) {
    if (show && placeholderSection.b() == 0) {
      List<InvoicePaymentRow> invoiceRows = new ArrayList<>(1);
      invoiceRows.add(new InvoicePaymentRow());
      placeholderSection.b(invoiceRows);
    } else if (!show && placeholderSection.b() > 0) {
      placeholderSection.b(Collections.emptyList());
    }
  }

  @Override
  public void showCredits(List<CreditsAccount> creditsAccounts) {
    creditsAdapter.setAccounts(creditsAccounts);
  }

  @Override
  public void showCards(List<Card> cards) {
    cardsAdapter.setCards(cards);
    menu.findItem(R.id.delete_cards).setVisible(!deleteMode && cardsAdapter.getCardCount() > 0);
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
    if (loading) {
      loader.show(this);
    } else {
      loader.hideOverlays();
      setDeleteMode(false);
    }
  }

  private void setDeleteMode(boolean deleteMode) {
    this.deleteMode = deleteMode;

    cardsAdapter.setDeleteMode(this.deleteMode);

    if (this.deleteMode) {
      buttonDeleteCards.setVisibility(View.VISIBLE);
      buttonDeleteCards.setEnabled(cardsAdapter.getSelectedCards().size() > 0);
    } else {
      buttonDeleteCards.setVisibility(View.GONE);
    }

    menu.findItem(R.id.delete_cards).setVisible(!this.deleteMode && cardsAdapter.getCardCount() > 0);
  }

  /**
   * On click listener for deleting cards.
   *
   * @param v view clicked
   */
  @SuppressWarnings("unused")
  @OnClick(R.id.delete_cards)
  public void onClickDelete(View v) {
    getPresenter().deleteCards(cardsAdapter.getSelectedCards());
  }

  @Override
  public void setPreferred(long cardId) {
    getPresenter().setPreferredCard(cardId);
  }

  @Override
  public void renameCard(long cardId, String name) {
    getPresenter().renameCard(cardId, name);
  }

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
      return new CardDeletionPresenter(activity, view, listener, preferences.preferredPaymentCard().getValue());
    }
  }

  public interface ManagePaymentMethodsComponent extends a.a.a_2<ManagePaymentMethodsController> {

    abstract class Builder extends a.a.a_2.a_3<ManagePaymentMethodsController> {
      public abstract Builder setModule(ControllerModule module);

      @Override
      public void b(ManagePaymentMethodsController controller) {
        setModule(new ControllerModule(controller));
      }
    }
  }
}
