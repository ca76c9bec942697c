/*
 * Builds password-change commands for dependency injection: each get call constructs a new command
 * from a freshly provided account repository and scheduler provider, then runs the members
 * injector on it before returning it. Because each call yields a new instance, passwords set on
 * one command are not seen by another.
 */
package dk.velrilia.projects.dmm.payment.password.domain.command;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.AccountRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangePasswordCommand_Factory implements Factory<ChangePasswordCommand> {

    private final MembersInjector<ChangePasswordCommand> membersInjector;
    private final Provider<AccountRepository> passwordServiceProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public ChangePasswordCommand_Factory(
            MembersInjector<ChangePasswordCommand> membersInjector,
            Provider<AccountRepository> passwordServiceProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        // Each assert holds only with assertions enabled; the three references are kept for every
        // later get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert passwordServiceProvider != null;
        this.passwordServiceProvider = passwordServiceProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ChangePasswordCommand get() {
        return provideChangePasswordCommand();
    }

    public static Factory<ChangePasswordCommand> create(
            MembersInjector<ChangePasswordCommand> membersInjector,
            Provider<AccountRepository> passwordServiceProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        return new ChangePasswordCommand_Factory(
                membersInjector, passwordServiceProvider, schedulerProvider);
    }

    public ChangePasswordCommand provideChangePasswordCommand() {
        // The repository is fetched before the scheduler provider, following argument order, and
        // the command is fully constructed before member injection runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ChangePasswordCommand(passwordServiceProvider.get(), schedulerProvider.get()));
    }
}
