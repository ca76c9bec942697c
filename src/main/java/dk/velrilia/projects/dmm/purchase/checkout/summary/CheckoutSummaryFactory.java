/*
 * Builds CheckoutSummaryPresenter instances for dependency injection. Each get() call asks each of
 * the four providers for a value and passes them, in order, to the presenter's package-private
 * constructor. It then runs the members injector on the new presenter before returning it. The
 * factory keeps the providers rather than their values, so every get() resolves the dependencies
 * again; whether that yields new objects depends on the providers themselves. The static create
 * method gives the same result as calling the constructor.
 */
package dk.velrilia.projects.dmm.purchase.checkout.summary;

import android.app.Application;

import com.velrilia.common.scheduling.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor.PaymentMethodsInteractor;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCase;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation that creates a {@link CheckoutSummaryPresenter} instance.
 */
public final class CheckoutSummaryFactory implements Factory<CheckoutSummaryPresenter> {
    /**
     * Runs on each presenter after construction to fill any injected fields; the constructor only
     * receives the four provider values.
     */
    private final MembersInjector<CheckoutSummaryPresenter> membersInjector;

    private final Provider<PaymentMethodsInteractor> paymentMethodsRepositoryProvider;

    private final Provider<GetProductsUseCase> productRepositoryProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<SchedulerProvider> schedulersProvider;

    public CheckoutSummaryFactory(
            final MembersInjector<CheckoutSummaryPresenter> membersInjector,
            final Provider<PaymentMethodsInteractor> paymentMethodsRepositoryProvider,
            final Provider<GetProductsUseCase> productRepositoryProvider,
            final Provider<Application> applicationProvider,
            final Provider<SchedulerProvider> schedulersProvider) {
        // These checks only take effect when the JVM runs with assertions enabled. Otherwise a
        // null argument is stored here and only fails later, with a NullPointerException, when
        // get() calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert paymentMethodsRepositoryProvider != null;
        this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
        assert productRepositoryProvider != null;
        this.productRepositoryProvider = productRepositoryProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public CheckoutSummaryPresenter get() {
        // The four providers are queried left to right in constructor order. injectMembers works
        // on that same presenter instance and returns it, so the caller gets a fully injected
        // object.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CheckoutSummaryPresenter(
                        paymentMethodsRepositoryProvider.get(),
                        productRepositoryProvider.get(),
                        applicationProvider.get(),
                        schedulersProvider.get()));
    }

    /**
     * Behaves exactly like the constructor: the same five arguments, with the same assertions.
     */
    public static Factory<CheckoutSummaryPresenter> create(
            final MembersInjector<CheckoutSummaryPresenter> membersInjector,
            final Provider<PaymentMethodsInteractor> paymentMethodsRepositoryProvider,
            final Provider<GetProductsUseCase> productRepositoryProvider,
            final Provider<Application> applicationProvider,
            final Provider<SchedulerProvider> schedulersProvider) {
        return new CheckoutSummaryFactory(
                membersInjector,
                paymentMethodsRepositoryProvider,
                productRepositoryProvider,
                applicationProvider,
                schedulersProvider);
    }
}
