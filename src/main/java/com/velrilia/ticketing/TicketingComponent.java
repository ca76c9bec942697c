/*
 * Wires the ticketing services together. The Builder checks its inputs, builds or validates a
 * signed OkHttpClient, then creates one Moshi instance and two Retrofit instances. From those it
 * makes the API services, one shared Clock and the repositories. The component only holds the
 * finished repositories and clock and hands them out through getters. build() needs setContext and
 * either setSigner or setOkHttpClient to have been called first.
 */
package com.velrilia.ticketing;

import android.content.Context;

import com.instacart.library.truetime.TrueTimeRx;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Rfc3339DateJsonAdapter;
import com.velrilia.ssg.retrofit2.adapter.rxjava.SsgRxJavaCallAdapterFactory;
import com.velrilia.ssg.signer.okhttp.OkHttpSigner;
import com.velrilia.ticketing.data.api.AccountApiService;
import com.velrilia.ticketing.data.api.OrderApiService;
import com.velrilia.ticketing.data.api.PaymentApiService;
import com.velrilia.ticketing.data.api.ProductApiService;
import com.velrilia.ticketing.data.api.TicketApiService;
import com.velrilia.ticketing.data.entity.CustomMoshiAdapterFactory;
import com.velrilia.ticketing.data.entity.EntityMoshiAdapterFactory;
import com.velrilia.ticketing.data.entity.product.Product;
import com.velrilia.ticketing.data.entity.ticket.Ticket;
import com.velrilia.ticketing.data.storage.ProductDao;
import com.velrilia.ticketing.data.storage.ProductDbHelper;
import com.velrilia.ticketing.data.storage.TicketDao;
import com.velrilia.ticketing.data.storage.TicketDbHelper;

import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The component for the ticketing services
 */
public final class TicketingComponent {

    /**
     * Set once by the private constructor and never reassigned, so each getter returns the same
     * instance on every call.
     */
    private final OrderRepository orderRepository;
    private final ProductRepository productRepository;
    private final PaymentRepository paymentRepository;
    private final TicketRepository ticketRepository;
    private final AccountRepository accountRepository;
    private final Clock clock;

    /**
     * Private, so instances only come from Builder.build(), which passes a newly created, non-null
     * object for every field.
     */
    private TicketingComponent(OrderRepository orderRepository,
                               ProductRepository productRepository,
                               PaymentRepository paymentRepository,
                               TicketRepository ticketRepository,
                               AccountRepository accountRepository,
                               Clock clock) {
        this.orderRepository = orderRepository;
        this.productRepository = productRepository;
        this.paymentRepository = paymentRepository;
        this.ticketRepository = ticketRepository;
        this.accountRepository = accountRepository;
        this.clock = clock;
    }

    /**
     * @return the {@link OrderRepository} instance
     */
    public OrderRepository getOrderRepository() {
        return orderRepository;
    }

    /**
     * @return the {@link ProductRepository} instance
     */
    public ProductRepository getProductRepository() {
        return productRepository;
    }

    /**
     * @return the {@link PaymentRepository} instance
     */
    public PaymentRepository getPaymentRepository() {
        return paymentRepository;
    }

    /**
     * @return the {@link AccountRepository} instance
     */
    public AccountRepository getAccountRepository() {
        return accountRepository;
    }

    /**
     * @return the {@link TicketRepository}
     */
    public TicketRepository getTicketRepository() {
        return ticketRepository;
    }

    /**
     * @return the {@link Clock} instance
     */
    public Clock getClock() {
        return clock;
    }

    /**
     * Builder for easier construction
     */
    public static class Builder {
        /**
         * Joined directly with "v1/api/" and "v2/api/app/" with no separator added, so it must
         * already end with a slash for the paths to join correctly.
         */
        private final String baseUrl;
        /**
         * Kept as the application context (see setContext) and used only for the two database
         * helpers.
         */
        private Context context;
        private OkHttpSigner signer;
        /**
         * When set, it takes precedence, and build() then ignores signer and loggingEnabled.
         */
        private OkHttpClient okHttpClient;
        private boolean loggingEnabled;
        private String ntpHost;

        /**
         * Constructor
         * @param baseUrl the base Url for all REST calls
         */
        public Builder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        /**
         * Set the application context
         * @param context the application context, required for the local storage
         * @return the builder
         */
        public Builder setContext(Context context) {
            // Calling getApplicationContext on the argument means a null context fails here with a
            // NullPointerException, and the builder never keeps a short-lived context such as an
            // Activity.
            this.context = context.getApplicationContext();
            return this;
        }

        /**
         * Set the SSG signer; used to build the http client when no {@link OkHttpClient} is set
         * @param signer the signer
         * @return the builder
         */
        public Builder setSigner(OkHttpSigner signer) {
            this.signer = signer;
            return this;
        }

        /**
         * Set the {@link OkHttpClient}, required to manage the http connections
         * @param okHttpClient the client
         * @return the builder
         */
        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        /**
         * Enables logging of the http connections
         * @param isEnabled enables logging
         * @return the builder
         */
        public Builder setLoggingEnabled(boolean isEnabled) {
            this.loggingEnabled = isEnabled;
            return this;
        }

        /**
         * Set the NTP host of the {@link Clock}, "host" or "host:port"; time.apple.com when not set
         * @param ntpHost the NTP host
         * @return the builder
         */
        public Builder setNtpHost(String ntpHost) {
            this.ntpHost = ntpHost;
            return this;
        }

        /**
         * Builds a TicketingComponent
         */
        public TicketingComponent build() {
            // At least one of signer or client is required; if both are set, the supplied client
            // is used.
            if (signer != null || okHttpClient != null) {

                if (okHttpClient != null) {
                    /* verify that the correct interceptor has been set */
                    Boolean interceptorFound = false;

                    // Only the application interceptors list is searched for an OkHttpSigner
                    // instance, so a signer registered as a network interceptor is not found and
                    // the build fails.
                    for (int j = 0; j < okHttpClient.interceptors().size(); j++) {
                        if (okHttpClient.interceptors().get(j) instanceof OkHttpSigner) {
                            interceptorFound = true;
                            break;
                        }
                    }

                    if (!interceptorFound) {
                        throw new IllegalArgumentException("The provided OkHttpClient does not have a SSG Signer set as interceptor");
                    }
                } else {
                    // The signer is added first, so when logging is on, the logging interceptor
                    // runs after it and logs the signed request, bodies included, at BODY level.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .addInterceptor(signer);
                    if (loggingEnabled) {
                        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                        builder.addInterceptor(loggingInterceptor);
                    }
                    // Stored back in the field, so a later build() on the same Builder takes the
                    // client branch and reuses this client, and later setSigner or
                    // setLoggingEnabled calls have no effect.
                    okHttpClient = builder.build();
                }
            } else {
                throw new IllegalArgumentException("Either a Signer or OkHttpClient is required");
            }

            // Checked only after the client step, so a missing signer and client is reported
            // before a missing context.
            if (context == null) {
                throw new IllegalArgumentException("Must provide android Context");
            }

            Moshi.Builder moshiBuilder = new Moshi.Builder();

            // One Moshi instance is shared by both Retrofit converters and the DAO adapters, and
            // Date fields are read and written as RFC 3339 strings.
            Moshi moshi = moshiBuilder
                    .add(EntityMoshiAdapterFactory.create())
                    .add(Date.class, new Rfc3339DateJsonAdapter())
                    .add(new CustomMoshiAdapterFactory())
                    .build();

            // Serves the order, product, payment and account APIs under "v1/api/".
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl + "v1/api/")
                    .client(okHttpClient)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .addCallAdapterFactory(SsgRxJavaCallAdapterFactory.create())
                    .build();

            // A second instance serves the ticket API under "v2/api/app/" and shares the same
            // client, converter setup and call adapter.
            Retrofit retrofit2 = new Retrofit.Builder()
                    .baseUrl(baseUrl + "v2/api/app/")
                    .client(okHttpClient)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .addCallAdapterFactory(SsgRxJavaCallAdapterFactory.create())
                    .build();

            OrderApiService orderApiService = retrofit.create(OrderApiService.class);
            ProductApiService productApiService = retrofit.create(ProductApiService.class);
            PaymentApiService paymentApiService = retrofit.create(PaymentApiService.class);
            AccountApiService accountApiService = retrofit.create(AccountApiService.class);
            TicketApiService ticketing = retrofit2.create(TicketApiService.class);

            // One Clock is shared by the payment, product and ticket repositories and exposed by
            // getClock(). Without setNtpHost it falls back to the NtpClock constructor's default
            // host.
            Clock clock = ntpHost != null
                    ? new NtpClock(TrueTimeRx.build(), ntpHost)
                    : new NtpClock(TrueTimeRx.build());

            OrderRepository orderRepository = new OrderRepositoryImpl(orderApiService);
            PaymentRepository paymentRepository = new PaymentRepositoryImpl(paymentApiService, clock);
            AccountRepository accountRepository = new AccountRepositoryImpl(accountApiService);

            // Each DAO gets its own database helper on the application context and a Moshi adapter
            // for its entity type.
            ProductDao productStorage = new ProductDao(new ProductDbHelper(context), moshi.adapter(Product.class));
            ProductRepository productRepository = new ProductRepositoryImpl(productApiService, clock, productStorage);

            TicketDao ticketDao = new TicketDao(new TicketDbHelper(context), moshi.adapter(Ticket.class));
            // The TicketDao is passed in as the ticket repository's entity cache.
            TicketRepository ticketRepository = new TicketRepositoryImpl(ticketing, clock, ticketDao);

            return new TicketingComponent(orderRepository, productRepository, paymentRepository, ticketRepository, accountRepository, clock);
        }
    }
}
