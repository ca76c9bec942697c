package dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation;

import android.app.Application;

import a.b_2;
import a.b.c_2;
import a.b.e_2;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseState;
import dk.velrilia.projects.dmm.purchase.newpaymentcard.domain.interactor.CardRegistrationInteractor;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.FetchOrderIdTask;

import javax.a.a_2;

public final class CheckoutPresenterFactory implements c_2<CheckoutPresenter> {
  private final b_2<CheckoutPresenter> presenterProvider;

  private final a_2<CardRegistrationInteractor> interactorProvider;

  private final a_2<FetchOrderIdTask> processorProvider;

  private final a_2<PurchaseState> cartProvider;

  private final a_2<OverlayPresenter> lifecycleProvider;

  private final a_2<com.c.a.a.d_2<Boolean>> errorSubjectProvider;

  private final a_2<Application> applicationProvider;

  public CheckoutPresenterFactory(
      b_2<CheckoutPresenter> presenterProvider,
      a_2<CardRegistrationInteractor> interactorProvider,
      a_2<FetchOrderIdTask> processorProvider,
      a_2<PurchaseState> cartProvider,
      a_2<OverlayPresenter> lifecycleProvider,
      a_2<com.c.a.a.d_2<Boolean>> errorSubjectProvider,
      a_2<Application> applicationProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert processorProvider != null;
    this.processorProvider = processorProvider;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert errorSubjectProvider != null;
    this.errorSubjectProvider = errorSubjectProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CheckoutPresenter a() {
    return e_2.a(
        presenterProvider,
        new CheckoutPresenter(
            interactorProvider.a(),
            processorProvider.a(),
            cartProvider.a(),
            lifecycleProvider.a(),
            errorSubjectProvider.a(),
            applicationProvider.a()));
  }

  public static c_2<CheckoutPresenter> create(
      b_2<CheckoutPresenter> presenterProvider,
      a_2<CardRegistrationInteractor> interactorProvider,
      a_2<FetchOrderIdTask> processorProvider,
      a_2<PurchaseState> cartProvider,
      a_2<OverlayPresenter> lifecycleProvider,
      a_2<com.c.a.a.d_2<Boolean>> errorSubjectProvider,
      a_2<Application> applicationProvider) {
    return new CheckoutPresenterFactory(
        presenterProvider,
        interactorProvider,
        processorProvider,
        cartProvider,
        lifecycleProvider,
        errorSubjectProvider,
        applicationProvider);
  }
}
