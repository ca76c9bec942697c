/*
 * Builds the app's shared objects by hand: the network stack, push event streams, preference
 * stores, device services and Rx schedulers. Each provider takes its dependencies as parameters,
 * so a caller must build them in dependency order, for example preferences before the credential
 * store, and the signer before its invalidator. Most network values derive from one base URL,
 * which comes from the backend system property or else the Environment: the gateway, push and
 * app-version URLs, the pinned host, the signer's endpoint and the NTP host given to ticketing.
 * The OkHttpClient built here is passed on to Retrofit, ticketing and the app-version check. All
 * three scheduler providers hand out the same IOException retry rule.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.moshi.Moshi;
import com.velrilia.common.core.auth.Credentials;
import com.velrilia.common.core.auth.TokenSource;
import com.velrilia.common.core.command.LoadingPolicy;
import com.velrilia.common.core.command.RetryPolicy;
import com.velrilia.common.core.network.Client;
import com.velrilia.common.core.request.RequestScheduler;
import com.velrilia.common.core.storage.TokenStorage;
import com.velrilia.common.domain.command.CommandCallbacks;
import com.velrilia.common.domain.command.CommandScheduler;
import com.velrilia.common.domain.interactor.SubscribeScheduler;
import com.velrilia.common.reactive.threading.BackgroundExecutor;
import com.velrilia.common.reactive.threading.MainSchedulerSource;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.scheduling.SchedulerProviderImpl;
import com.velrilia.ssg.appversion.AppVersion;
import com.velrilia.ssg.retrofit2.SsgHttpErrorInterceptor;
import com.velrilia.ssg.retrofit2.adapter.rxjava.SsgRxJavaCallAdapterFactory;
import com.velrilia.ssg.signer.core.CredentialInvalidator;
import com.velrilia.ssg.signer.okhttp.AuthErrorInterceptor;
import com.velrilia.ssg.signer.okhttp.OkHttpSigner;
import com.velrilia.ssg.signer.provider.CredentialStore;
import com.velrilia.ssg.signer.provider.Registration;
import com.velrilia.ticketing.TicketingComponent;

import dk.velrilia.projects.dmm.Environment;
import dk.velrilia.projects.dmm.MainApp;
import dk.velrilia.projects.dmm.common.ApplicationLocaleProvider;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.checks.AppUtils;
import dk.velrilia.projects.dmm.common.network.AdapterFactory;
import dk.velrilia.projects.dmm.common.network.AuthErrorHandler;
import dk.velrilia.projects.dmm.common.network.PreferenceCredentialStore;
import dk.velrilia.projects.dmm.common.network.SessionErrorInterceptor;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberServiceImpl;
import dk.velrilia.projects.dmm.push.PushEventSubscriber;
import dk.velrilia.projects.dmm.push.handler.CreditsAccountEventMapper;
import dk.velrilia.projects.dmm.push.handler.HandlerRegistry;
import dk.velrilia.projects.dmm.push.handler.OrderEventMapper;
import dk.velrilia.projects.dmm.push.handler.PaymentCardMapper;
import dk.velrilia.projects.dmm.push.handler.TicketSequenceExtractor;
import dk.velrilia.projects.dmm.push.handler.WebViewUrlMapper;
import dk.velrilia.projects.dmm.push.handler.event.CreditsAccountUpdate;
import dk.velrilia.projects.dmm.push.handler.event.Notification;
import dk.velrilia.projects.dmm.push.handler.event.OrderStatus;
import dk.velrilia.projects.dmm.push.handler.event.PaymentCardRegistered;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Keeps only the MainApp as state; almost every provider builds a new object on each call, so
 * sharing one instance is up to whoever calls it.
 */
public class AppModule {

    /**
     * The one setting that points the app at a backend: the base URL, e.g. "http://127.0.0.1:8080/" for the
     * backend stand-in, which also answers SNTP on the same port. Unset, the app uses the first commit's
     * {@link Environment#baseUrl} and NTP host.
     */
    static final String BACKEND_PROPERTY = "dmm.backend";

    /**
     * Used by ntpHost only when backendSetting returns null.
     */
    private static final String DEFAULT_NTP_HOST = "time.apple.com";

    /**
     * These four constants, with Build.MODEL, make up the Registration that provideRegistration
     * hands to the signer.
     */
    private static final String TENANT_ID = "dmm";
    private static final String OS_TYPE = "ANDROID";
    private static final String DEVELOPER_KEY = "dmm-android";
    private static final String DEVELOPER_SECRET = "Iw1agzqbpFVRXLMAxXMhZrGnGpjcaZis";

    /**
     * Per subscription, an operation that keeps failing with IOException is tried four times in
     * all, with about three seconds of retry delay in total before the fourth failure is passed
     * on.
     */
    private static final int NETWORK_RETRIES = 3;
    private static final long NETWORK_RETRY_DELAY_SECONDS = 1;

    /**
     * Returned unchanged by provideApplication.
     */
    private final MainApp app;

    public AppModule(MainApp app) {
        this.app = app;
    }

    /**
     * Reads the backend setting (the only place it is read).
     *
     * @return the backend's base URL, or null when the setting is not given
     */
    static String backendSetting() {
        String value = System.getProperty(BACKEND_PROPERTY);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    static String baseUrl(Environment environment) {
        String backend = backendSetting();
        // The property always wins over the Environment, so one setting redirects every URL
        // derived from the base URL.
        return backend != null ? backend : environment.baseUrl;
    }

    static String ntpHost() {
        String backend = backendSetting();
        if (backend == null) {
            return DEFAULT_NTP_HOST;
        }
        HttpUrl url = HttpUrl.parse(backend);
        return url.host() + ":" + url.port();
    }

    Application provideApplication() {
        return app;
    }

    // ============================================================
    // Network
    // ============================================================

    String provideApiGatewayUrl(HttpUrl baseUrl) {
        return baseUrl.resolve("api-gateway/").toString();
    }

    String providePushUrl(HttpUrl baseUrl) {
        // Resolves to the same URL that the signer and the app-version check are given.
        return baseUrl.resolve("api-gateway/v1/").toString();
    }

    CertificatePinner createHeaders(HttpUrl baseUrl, Environment environment) {
        // Pins only the base URL's host. OkHttp checks pins only on TLS connections, so a plain
        // http backend URL is never checked against environment.certificatePin.
        return new CertificatePinner.Builder()
                .add(baseUrl.host(), environment.certificatePin)
                .build();
    }

    Registration provideRegistration() {
        return new Registration(TENANT_ID, OS_TYPE, Build.MODEL, DEVELOPER_KEY, DEVELOPER_SECRET);
    }

    CredentialStore provideCredentialStore(Application application, RxSharedPreferences preferences) {
        return new PreferenceCredentialStore(preferences);
    }

    OkHttpSigner provideSigner(CredentialStore credentialStore, Registration registration, HttpUrl baseUrl) {
        // The signer is given the same "api-gateway/v1/" URL that providePushUrl returns.
        return OkHttpSigner.create(registration, baseUrl.resolve("api-gateway/v1/").toString(), credentialStore);
    }

    CredentialInvalidator provideCredentialInvalidator(OkHttpSigner signer) {
        // Obtained from the signer instance itself, so that instance must already exist and be the
        // one installed in the client.
        return signer.credentialInvalidator();
    }

    AuthErrorInterceptor provideAuthErrorInterceptor(CredentialInvalidator invalidator, Preferences preferences) {
        return new AuthErrorHandler(invalidator, preferences);
    }

    SessionErrorInterceptor provideSsgErrorInterceptor(Preferences preferences) {
        // Create one instance and pass it to both the SsgHttpErrorInterceptor builder and
        // provideSessionErrors, so the errors stream comes from the interceptor installed in the
        // client.
        return new SessionErrorInterceptor(preferences);
    }

    SsgHttpErrorInterceptor provideSsgErrorInterceptor(SessionErrorInterceptor sessionErrorInterceptor) {
        return new SsgHttpErrorInterceptor.Builder()
                .addInterceptor(sessionErrorInterceptor)
                .build();
    }

    Observable<Integer> provideSessionErrors(SessionErrorInterceptor sessionErrorInterceptor) {
        return sessionErrorInterceptor.getErrors();
    }

    OkHttpClient buildOkHttpClient(HttpLoggingInterceptor loggingInterceptor, OkHttpSigner signer,
                                   AuthErrorInterceptor authErrorInterceptor, SsgHttpErrorInterceptor ssgHttpErrorInterceptor,
                                   CertificatePinner certificatePinner) {
        // OkHttp runs application interceptors in the order they are added, and responses pass
        // back in reverse. The signer sees each request first, and the logger, added last, sees
        // the signed request and is first to see the raw response.
        return new OkHttpClient.Builder()
                .addInterceptor(signer)
                .addInterceptor(authErrorInterceptor)
                .addInterceptor(ssgHttpErrorInterceptor)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(certificatePinner)
                .build();
    }

    Moshi provideMoshi() {
        // The same Moshi instance is also used by the push handlers in provideJsonAdapters.
        return new Moshi.Builder()
                .add(AdapterFactory.defaultFactory())
                .build();
    }

    Retrofit provideRetrofit(OkHttpClient client, HttpUrl baseUrl, Moshi moshi) {
        // Retrofit rejects a base URL whose path does not end in "/", so a backend setting without
        // a trailing slash fails here.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(SsgRxJavaCallAdapterFactory.create())
                .build();
    }

    TicketingComponent provideTicketingClient(Application application, String ticketingBaseUrl, OkHttpClient client) {
        // The NTP host follows the backend setting, so the time source moves together with the
        // API.
        return new TicketingComponent.Builder(ticketingBaseUrl)
                .setContext(application)
                .setOkHttpClient(client)
                .setNtpHost(ntpHost())
                .build();
    }

    AppVersion provideAppVersion(Application application, OkHttpClient client, HttpUrl baseUrl) {
        // The version name read from the installed package identifies this build to the
        // app-version check, which shares the signed client.
        return new AppVersion.Builder(client, baseUrl.resolve("api-gateway/v1/").toString())
                .versionIdentifier(AppUtils.getVersionName(application))
                .build();
    }

    Client provideCommonApi(SchedulerProvider schedulerProvider) {
        return new Client() { };
    }

    TokenSource provideTokenSource() {
        return new TokenSource() { };
    }

    Credentials provideCredentials() {
        return new Credentials() { };
    }

    TokenStorage provideTokenStorage() {
        return new TokenStorage() { };
    }

    // ============================================================
    // Push
    // ============================================================

    Observable<PushMessage> providePushMessages(PushEventSubscriber subscriber) {
        // Each caller of this provider gets the subscriber's stream, and the typed streams below
        // are derived from it.
        return subscriber.events();
    }

    HandlerRegistry provideJsonAdapters(SchedulerProvider schedulerProvider, Moshi moshi) {
        // Each event class maps to the handler that turns push messages into that type. Long.class
        // maps to the ticket-sequence extractor, and registry.get takes the same class as its key.
        return new HandlerRegistry.Builder()
                .put(Long.class, new TicketSequenceExtractor(schedulerProvider, moshi))
                .put(OrderStatus.class, new OrderEventMapper(schedulerProvider, moshi))
                .put(PaymentCardRegistered.class, new PaymentCardMapper(schedulerProvider, moshi))
                .put(CreditsAccountUpdate.class, new CreditsAccountEventMapper(schedulerProvider, moshi))
                .put(Notification.class, new WebViewUrlMapper(schedulerProvider, moshi))
                .build();
    }

    Observable<OrderStatus> provideProductObservable(HandlerRegistry registry, Observable<PushMessage> messages) {
        // compose applies the OrderStatus handler from the registry to the raw message stream, so
        // only that handler's output reaches subscribers.
        return messages.compose(registry.get(OrderStatus.class));
    }

    // ============================================================
    // Storage
    // ============================================================

    SharedPreferences provideSharedPreferences(Application application) {
        // The default preferences file is shared by the credential store, Preferences and the two
        // typed preferences below.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    RxSharedPreferences providePreferenceStore(SharedPreferences sharedPreferences) {
        return RxSharedPreferences.create(sharedPreferences);
    }

    Preferences provideRepository(RxSharedPreferences preferences) {
        return new Preferences(preferences);
    }

    Preference<Long> productSyncTimestampPreference(RxSharedPreferences preferences) {
        // -1 is the value returned when the key has never been stored.
        return preferences.getLong("productSyncTimestamp", -1L);
    }

    Preference<Boolean> shouldPurgeProductsPreference(RxSharedPreferences preferences) {
        // false until something stores true under this key.
        return preferences.getBoolean("shouldPurgeProducts", false);
    }

    // ============================================================
    // Device
    // ============================================================

    LocaleProvider provideDeviceInfo(Application application) {
        return new ApplicationLocaleProvider(application);
    }

    NetworkObserver provideDeviceRepository(Application application) {
        return new NetworkObserver(application);
    }

    LocationManager provideLocationManager(Application application) {
        // getSystemService returns Object, so the cast relies on LOCATION_SERVICE yielding a
        // LocationManager.
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    ReactiveLocationProvider provideAnalytics(Application application) {
        return new ReactiveLocationProvider(application);
    }

    GoogleApiAvailability provideGoogleApi() {
        // Returns the library's process-wide instance rather than a new object.
        return GoogleApiAvailability.getInstance();
    }

    PhoneNumberService provideEnrollmentDataSource() {
        return new PhoneNumberServiceImpl();
    }

    // ============================================================
    // Scheduling
    // ============================================================

    SchedulerProvider provideSession(TokenSource tokenSource, Credentials credentials) {
        // A cached pool starts threads on demand and reuses idle ones, which end after sixty
        // seconds unused. Each call to this method makes its own pool.
        final ExecutorService pool = Executors.newCachedThreadPool();
        return new SchedulerProviderImpl(
                new BackgroundExecutor() {
                    @Override
                    public void execute(Runnable command) {
                        pool.execute(command);
                    }
                },
                new MainSchedulerSource() {
                    @Override
                    public Scheduler scheduler() {
                        // UI work is scheduled on the Android main thread.
                        return AndroidSchedulers.mainThread();
                    }
                });
    }

    CommandScheduler provideCommandScheduler() {
        // Every call to getScheduler builds a fresh handler, so retry counts are never shared
        // between operations.
        return new CommandScheduler() {
            @Override
            public Func1<Observable<? extends Throwable>, Observable<?>> getScheduler() {
                return retryNetworkErrors();
            }
        };
    }

    SubscribeScheduler provideSubscribeScheduler() {
        // Same retry rule as the command scheduler.
        return new SubscribeScheduler() {
            @Override
            public Func1<Observable<? extends Throwable>, Observable<?>> get() {
                return retryNetworkErrors();
            }
        };
    }

    RequestScheduler provideRequestScheduler() {
        // Same retry rule again, for requests.
        return new RequestScheduler() {
            @Override
            public Func1<Observable<? extends Throwable>, Observable<?>> get() {
                return retryNetworkErrors();
            }
        };
    }

    RetryPolicy provideRetryPolicy() {
        return new RetryPolicy() { };
    }

    LoadingPolicy provideLoadingPolicy() {
        return new LoadingPolicy() { };
    }

    CommandCallbacks provideCommandCallbacks() {
        return new CommandCallbacks() { };
    }

    /**
     * Retries a network failure ({@link IOException}) up to {@link #NETWORK_RETRIES} times, a second apart; any other
     * failure, or the last one, is passed on.
     */
    private static Func1<Observable<? extends Throwable>, Observable<?>> retryNetworkErrors() {
        // Shaped as an RxJava retryWhen handler: each emission from the returned stream triggers a
        // resubscription, and an error ends the operation.
        return new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                // A one-element array lets the inner anonymous class update the count. A new
                // counter is made each time call runs, so the count starts at zero on every
                // subscription.
                final int[] attempts = {0};
                return errors.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable error) {
                        // The && short-circuits, so a non-IO error is not counted. Trace: three
                        // IOExceptions take the count to 1, 2 and 3 and each is retried; a fourth
                        // makes it 4, and that error is passed on.
                        if (error instanceof IOException && ++attempts[0] <= NETWORK_RETRIES) {
                            // The timer's single emission, after one second, is what causes the
                            // retry.
                            return Observable.timer(NETWORK_RETRY_DELAY_SECONDS, TimeUnit.SECONDS);
                        }
                        // Emitting the error ends the retry loop and delivers this failure
                        // downstream.
                        return Observable.error(error);
                    }
                });
            }
        };
    }
}
