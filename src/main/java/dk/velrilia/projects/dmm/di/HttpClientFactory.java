package dk.velrilia.projects.dmm.di;

import com.velrilia.ssg.retrofit2.SsgHttpErrorInterceptor;
import com.velrilia.ssg.signer.okhttp.AuthErrorInterceptor;
import com.velrilia.ssg.signer.okhttp.OkHttpSigner;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpClientFactory implements Factory<c.x> {

    private final AppModule module;
    private final Provider<c.b.a_2> httpCacheProvider;
    private final Provider<OkHttpSigner> signerProvider;
    private final Provider<AuthErrorInterceptor> authErrorInterceptorProvider;
    private final Provider<SsgHttpErrorInterceptor> ssgHttpErrorInterceptorProvider;
    private final Provider<c.g_2> headersProvider;

    public HttpClientFactory(AppModule module,
        Provider<c.b.a_2> httpCacheProvider,
        Provider<OkHttpSigner> signerProvider,
        Provider<AuthErrorInterceptor> authErrorInterceptorProvider,
        Provider<SsgHttpErrorInterceptor> ssgHttpErrorInterceptorProvider,
        Provider<c.g_2> headersProvider) {
        assert module != null;
        this.module = module;

        assert httpCacheProvider != null;
        this.httpCacheProvider = httpCacheProvider;

        assert signerProvider != null;
        this.signerProvider = signerProvider;

        assert authErrorInterceptorProvider != null;
        this.authErrorInterceptorProvider = authErrorInterceptorProvider;

        assert ssgHttpErrorInterceptorProvider != null;
        this.ssgHttpErrorInterceptorProvider = ssgHttpErrorInterceptorProvider;

        assert headersProvider != null;
        this.headersProvider = headersProvider;
    }

    @Override
    public c.x get() {
        return Preconditions.checkNotNull(
            module.buildOkHttpClient(
                httpCacheProvider.get(),
                signerProvider.get(),
                authErrorInterceptorProvider.get(),
                ssgHttpErrorInterceptorProvider.get(),
                headersProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<c.x> create(AppModule module,
        Provider<c.b.a_2> httpCacheProvider,
        Provider<OkHttpSigner> signerProvider,
        Provider<AuthErrorInterceptor> authErrorInterceptorProvider,
        Provider<SsgHttpErrorInterceptor> ssgHttpErrorInterceptorProvider,
        Provider<c.g_2> headersProvider) {
        return new HttpClientFactory(module,
            httpCacheProvider,
            signerProvider,
            authErrorInterceptorProvider,
            ssgHttpErrorInterceptorProvider,
            headersProvider);
    }
}
