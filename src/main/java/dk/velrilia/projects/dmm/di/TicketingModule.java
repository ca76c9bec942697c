/*
 * Holds the setup for the ticketing and network layer: an HTTP logging interceptor, the base URL
 * for an Environment, a Push client, Retrofit-backed AccountApi and TravelApi, and the
 * repositories and Clock taken from a TicketingComponent. The Retrofit and TicketingComponent are
 * inputs, not built here, so these methods only adapt objects made elsewhere. The repository
 * methods are thin getters over the component, and their method names do not match the types they
 * return.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Application;

import com.velrilia.ssg.push.Push;
import com.velrilia.ssg.push.PushBuilder;

import com.velrilia.ticketing.AccountRepository;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.OrderRepository;
import com.velrilia.ticketing.PaymentRepository;
import com.velrilia.ticketing.ProductRepository;
import com.velrilia.ticketing.TicketRepository;
import com.velrilia.ticketing.TicketingComponent;

import dk.velrilia.projects.dmm.Environment;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.network.api.AccountApi;
import dk.velrilia.projects.dmm.common.network.api.TravelApi;

public class TicketingModule {

    /**
     * Level NONE makes the interceptor log no requests or responses.
     */
    okhttp3.logging.HttpLoggingInterceptor createLogConfig() {
        okhttp3.logging.HttpLoggingInterceptor config = new okhttp3.logging.HttpLoggingInterceptor();
        config.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        return config;
    }

    okhttp3.HttpUrl createTicketingEnvironment(Environment env) {
        // HttpUrl.parse returns null when the string from AppModule.baseUrl is not a well-formed
        // http or https URL.
        return okhttp3.HttpUrl.parse(AppModule.baseUrl(env));
    }

    public Push createPush(okhttp3.OkHttpClient client, Application application, String baseUrl) {
        // The GCM sender id comes from the gcm_id string resource of the given Application, which
        // also serves as the Push context.
        return new PushBuilder().setBaseUrl(baseUrl).setOkHttpClient(client).setGcmSenderId(application.getString(R.string.gcm_id)).setContext(application).build();
    }


    protected ProductRepository provideTicketingSession(TicketingComponent component) {
        return component.getProductRepository();
    }

    public AccountApi provideAccountApi(retrofit2.Retrofit retrofit) {
        // Retrofit.create returns a proxy that implements AccountApi from the interface's
        // annotations, using the Retrofit's base URL and client.
        return retrofit.create(AccountApi.class);
    }

    protected PaymentRepository provideTicketingClient(TicketingComponent component) {
        return component.getPaymentRepository();
    }

    Environment provideDefaultEnvironment() {
        // Environment.DEFAULT is what createTicketingEnvironment resolves to a base URL when no
        // other environment is supplied.
        return Environment.DEFAULT;
    }

    public TravelApi provideTravelApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(TravelApi.class);
    }

    protected OrderRepository provideTicketingConfig(TicketingComponent component) {
        return component.getOrderRepository();
    }

    protected TicketRepository provideTicketingStore(TicketingComponent component) {
        return component.getTicketRepository();
    }

    /**
     * Returns the component's AccountRepository. TicketingServiceFactory exposes this method under
     * the AccountRepository type.
     */
    protected AccountRepository provideTicketingRepository(TicketingComponent component) {
        return component.getAccountRepository();
    }

    protected Clock provideTicketingCache(TicketingComponent component) {
        return component.getClock();
    }
}
