/*
 * Assembles the OkHttpClient for Dagger from five provided parts: an HttpLoggingInterceptor, an
 * OkHttpSigner, an AuthErrorInterceptor, an SsgHttpErrorInterceptor and a CertificatePinner. The
 * factory only stores these providers; on each get() it resolves every one and passes them in that
 * order to AppModule.buildOkHttpClient, whose result must not be null. The constructor, create and
 * get all share one parameter order, so adding or reordering a dependency means changing all three
 * together.
 */
package dk.velrilia.projects.dmm.di;

import com.velrilia.ssg.retrofit2.SsgHttpErrorInterceptor;
import com.velrilia.ssg.signer.okhttp.AuthErrorInterceptor;
import com.velrilia.ssg.signer.okhttp.OkHttpSigner;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpClientFactory implements Factory<okhttp3.OkHttpClient> {

    private final AppModule module;
    /**
     * Supplies the HttpLoggingInterceptor that becomes buildOkHttpClient's first argument.
     */
    private final Provider<okhttp3.logging.HttpLoggingInterceptor> httpCacheProvider;
    private final Provider<OkHttpSigner> signerProvider;
    private final Provider<AuthErrorInterceptor> authErrorInterceptorProvider;
    private final Provider<SsgHttpErrorInterceptor> ssgHttpErrorInterceptorProvider;
    /**
     * Supplies the CertificatePinner, the same type HeadersFactory produces, as the last argument.
     */
    private final Provider<okhttp3.CertificatePinner> headersProvider;

    public HttpClientFactory(AppModule module,
        Provider<okhttp3.logging.HttpLoggingInterceptor> httpCacheProvider,
        Provider<OkHttpSigner> signerProvider,
        Provider<AuthErrorInterceptor> authErrorInterceptorProvider,
        Provider<SsgHttpErrorInterceptor> ssgHttpErrorInterceptorProvider,
        Provider<okhttp3.CertificatePinner> headersProvider) {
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
    public okhttp3.OkHttpClient get() {
        // Providers are resolved left to right, so an exception from an earlier dependency stops
        // the later ones from being requested; a null client throws NullPointerException with this
        // message.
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

    public static Factory<okhttp3.OkHttpClient> create(AppModule module,
        Provider<okhttp3.logging.HttpLoggingInterceptor> httpCacheProvider,
        Provider<OkHttpSigner> signerProvider,
        Provider<AuthErrorInterceptor> authErrorInterceptorProvider,
        Provider<SsgHttpErrorInterceptor> ssgHttpErrorInterceptorProvider,
        Provider<okhttp3.CertificatePinner> headersProvider) {
        return new HttpClientFactory(module,
            httpCacheProvider,
            signerProvider,
            authErrorInterceptorProvider,
            ssgHttpErrorInterceptorProvider,
            headersProvider);
    }
}
