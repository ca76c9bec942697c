/*
 * Produces the Client from AppModule.provideCommonApi, feeding it the SchedulerProvider taken from
 * contextProvider. The provider stays unresolved until get(), and every get() resolves it and
 * calls the module anew.
 */
package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import com.velrilia.common.core.network.Client;
import com.velrilia.common.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientProvider implements Factory<Client> {
    private final AppModule module;
    private final Provider<SchedulerProvider> contextProvider;

    public ClientProvider(AppModule module, Provider<SchedulerProvider> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Client get() {
        // A null Client from the module is rejected here with NullPointerException. A null
        // provider passed in while assertions are off also surfaces here, on
        // contextProvider.get().
        return Preconditions.checkNotNull(
                module.provideCommonApi(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Client> create(AppModule module, Provider<SchedulerProvider> contextProvider) {
        return new ClientProvider(module, contextProvider);
    }
}
