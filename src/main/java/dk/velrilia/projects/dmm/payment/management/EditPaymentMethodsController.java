/*
 * Screen controller for editing payment methods: it inflates its layout, sets its toolbar title,
 * and on a button click asks the presenter to load cards. Dependencies arrive when a context
 * becomes available, through InjectorLookup, which fills the presenter field. getPresenter, the
 * click handler and getViewHolder all depend on that step having run. The nested module builds the
 * card-loading command from a payment repository and a scheduler provider.
 */
package dk.velrilia.projects.dmm.payment.management;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.payment.management.domain.command.LoadPaymentCardsCommand;

public class EditPaymentMethodsController extends BaseToolbarController implements EditPaymentMethodsView {

    /**
     * Package-private and non-final so the members injector in this package can assign it after
     * construction; it is null until injection has run.
     */
    EditPaymentMethodsPresenter presenter;

    public EditPaymentMethodsController() {
    }

    public EditPaymentMethodsController(Bundle args) {
        super(args);
    }

    public EditPaymentMethodsPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getTitleResId() {
        return R.string.add_payment_card_title;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Must run before any click, since clickGetPaymentCards dereferences the presenter without
        // a null check.
        InjectorLookup.inject(this);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the returned view is the inflated root itself and attaching it
        // is left to the caller.
        return inflater.inflate(R.layout.controller_editpaymentmethods, viewGroup, false);
    }

    @OnClick(R.id.btn_get_payment_cards)
    public void clickGetPaymentCards() {
        getPresenter().loadCards();
    }

    /**
     * The presenter doubles as the weak view holder, so code that manages view attachment works on
     * the same object that loads cards.
     */
    public WeakViewHolder getViewHolder() {
        return getPresenter();
    }

    public interface EditPaymentMethodsSubcomponent extends AndroidInjector<EditPaymentMethodsController> {

        abstract class Builder extends AndroidInjector.Builder<EditPaymentMethodsController> {
        }
    }

    public final static class EditPaymentMethodsModule {

        LoadPaymentCardsCommand provideLoadPaymentCardsCommand(PaymentRepository ticketing, SchedulerProvider schedulers) {
            return new LoadPaymentCardsCommand(ticketing, schedulers);
        }
    }
}
