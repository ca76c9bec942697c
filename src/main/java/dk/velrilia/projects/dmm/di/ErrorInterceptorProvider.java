/*
 * Produces the SsgHttpErrorInterceptor from AppModule.provideSsgErrorInterceptor. The
 * SessionErrorInterceptor it needs comes from contextProvider and is resolved inside get(). Each
 * get() therefore builds its inputs and calls the module again.
 */
package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import com.velrilia.ssg.retrofit2.SsgHttpErrorInterceptor;

import dk.velrilia.projects.dmm.common.network.SessionErrorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorInterceptorProvider implements Factory<SsgHttpErrorInterceptor> {
    private final AppModule module;
    private final Provider<SessionErrorInterceptor> contextProvider;

    public ErrorInterceptorProvider(AppModule module, Provider<SessionErrorInterceptor> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SsgHttpErrorInterceptor get() {
        // If the module returns null, checkNotNull throws NullPointerException with the Provides
        // message. A null provider left by disabled assertions fails here too.
        return Preconditions.checkNotNull(
                module.provideSsgErrorInterceptor(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SsgHttpErrorInterceptor> create(AppModule module, Provider<SessionErrorInterceptor> contextProvider) {
        return new ErrorInterceptorProvider(module, contextProvider);
    }
}
