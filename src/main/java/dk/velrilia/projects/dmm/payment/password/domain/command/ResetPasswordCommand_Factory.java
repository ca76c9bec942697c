/*
 * Builds password-reset commands for dependency injection: each get call creates a command from a
 * freshly provided repository and scheduler provider, then passes it through the members injector
 * before returning it. Each call makes a new instance, so a password set on one command does not
 * carry over to another.
 */
package dk.velrilia.projects.dmm.payment.password.domain.command;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.AccountRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResetPasswordCommand_Factory implements Factory<ResetPasswordCommand> {

    private final MembersInjector<ResetPasswordCommand> membersInjector;
    private final Provider<AccountRepository> passwordServiceProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public ResetPasswordCommand_Factory(
            MembersInjector<ResetPasswordCommand> membersInjector,
            Provider<AccountRepository> passwordServiceProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        // The asserts only guard when assertions are enabled; the stored references serve every
        // later get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert passwordServiceProvider != null;
        this.passwordServiceProvider = passwordServiceProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ResetPasswordCommand get() {
        return provideResetPasswordCommand();
    }

    public static Factory<ResetPasswordCommand> create(
            MembersInjector<ResetPasswordCommand> membersInjector,
            Provider<AccountRepository> passwordServiceProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        return new ResetPasswordCommand_Factory(
                membersInjector, passwordServiceProvider, schedulerProvider);
    }

    public ResetPasswordCommand provideResetPasswordCommand() {
        // Constructor arguments resolve repository first, then scheduler; member injection follows
        // construction, so it sees a complete command.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ResetPasswordCommand(passwordServiceProvider.get(), schedulerProvider.get()));
    }
}
