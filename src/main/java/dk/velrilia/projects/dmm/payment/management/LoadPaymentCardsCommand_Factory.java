/*
 * Supplies card-loading commands for dependency injection by delegating to the module method on
 * the edit-payment-methods controller. Each get call pulls a repository and a scheduler provider
 * from their providers, hands both to the module and returns the module's command after a null
 * check. Nothing is cached here, so every request yields whatever the module builds for that call.
 */
package dk.velrilia.projects.dmm.payment.management;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.velrilia.projects.dmm.payment.management.domain.command.LoadPaymentCardsCommand;

import javax.inject.Provider;

public final class LoadPaymentCardsCommand_Factory implements Factory<LoadPaymentCardsCommand> {

    private final EditPaymentMethodsController.EditPaymentMethodsModule module;
    private final Provider<PaymentRepository> ticketingProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public LoadPaymentCardsCommand_Factory(
            EditPaymentMethodsController.EditPaymentMethodsModule module,
            Provider<PaymentRepository> ticketingProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        // The asserts only guard when assertions are enabled; the module and both providers are
        // held for every later get.
        assert module != null;
        this.module = module;
        assert ticketingProvider != null;
        this.ticketingProvider = ticketingProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public LoadPaymentCardsCommand get() {
        return provideLoadPaymentCardsCommand();
    }

    public static Factory<LoadPaymentCardsCommand> create(
            EditPaymentMethodsController.EditPaymentMethodsModule module,
            Provider<PaymentRepository> ticketingProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        return new LoadPaymentCardsCommand_Factory(module, ticketingProvider, schedulerProvider);
    }

    public LoadPaymentCardsCommand provideLoadPaymentCardsCommand() {
        // Arguments are evaluated left to right, so the repository is fetched before the scheduler
        // provider. A null from the module throws NullPointerException with this message, because
        // the providing method is not declared nullable.
        return Preconditions.checkNotNull(
                module.provideLoadPaymentCardsCommand(ticketingProvider.get(), schedulerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
