package com.velrilia.ticketing;

import android.content.Context;

import c.x;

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
import com.velrilia.ticketing.data.storage.ProductSqlBrite;
import com.velrilia.ticketing.data.storage.TicketDao;
import com.velrilia.ticketing.data.storage.TicketSqlBrite;

import java.util.Date;

/**
 * The component for the ticketing services
 */
public final class TicketingComponent {

    private final OrderRepository orderRepository;
    private final ProductRepository productRepository;
    private final PaymentRepository paymentRepository;
    private final TicketRepository ticketRepository;
    private final AccountRepository accountRepository;
    private final Clock clock;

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
        private final String baseUrl;
        private Context context;
        private OkHttpSigner signer;
        private x okHttpClient;
        private boolean loggingEnabled;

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
            this.context = context.getApplicationContext();
            return this;
        }

        /**
         * Set the {@link x}, required to manage the http connections
         * @param okHttpClient the client
         * @return the builder
         */
        public Builder setOkHttpClient(x okHttpClient) {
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
         * Builds a TicketingComponent
         */
        public TicketingComponent build() {
            if (signer != null || okHttpClient != null) {

                if (okHttpClient != null) {
                    /* verify that the correct interceptor has been set */
                    Boolean interceptorFound = false;

                    for (int j = 0; j < okHttpClient.v().size(); j++) {
                        if (okHttpClient.v().get(j) instanceof OkHttpSigner) {
                            interceptorFound = true;
                            break;
                        }
                    }

                    if (!interceptorFound) {
                        throw new IllegalArgumentException("The provided OkHttpClient does not have a SSG Signer set as interceptor");
                    }
                } else {
                    x.a_2 builder = new x.a_2()
                            .a(signer);
                    if (loggingEnabled) {
                        c.b.a_2 loggingInterceptor = new c.b.a_2();
                        loggingInterceptor.a(c.b.a_2.a_3.BODY);
                        builder.a(loggingInterceptor);
                    }
                    okHttpClient = builder.a();
                }
            } else {
                throw new IllegalArgumentException("Either a Signer or OkHttpClient is required");
            }

            if (context == null) {
                throw new IllegalArgumentException("Must provide android Context");
            }

            Moshi.Builder moshiBuilder = new Moshi.Builder();

            Moshi moshi = moshiBuilder
                    .add(EntityMoshiAdapterFactory.create())
                    .add(Date.class, new Rfc3339DateJsonAdapter())
                    .add(new CustomMoshiAdapterFactory())
                    .build();

            f.n retrofit = new f.n.a_2()
                    .a(baseUrl + "v1/api/")
                    .a(okHttpClient)
                    .a(f.b.a.a_2.a(moshi))
                    .a(SsgRxJavaCallAdapterFactory.create())
                    .a();

            f.n retrofit2 = new f.n.a_2()
                    .a(baseUrl + "v2/api/app/")
                    .a(okHttpClient)
                    .a(f.b.a.a_2.a(moshi))
                    .a(SsgRxJavaCallAdapterFactory.create())
                    .a();

            OrderApiService orderApiService = retrofit.a(OrderApiService.class);
            ProductApiService productApiService = retrofit.a(ProductApiService.class);
            PaymentApiService paymentApiService = retrofit.a(PaymentApiService.class);
            AccountApiService accountApiService = retrofit.a(AccountApiService.class);
            TicketApiService ticketing = retrofit2.a(TicketApiService.class);

            Clock clock = new NtpClock(com.instacart.library.truetime.f_2.d());

            OrderRepository orderRepository = new OrderRepositoryImpl(orderApiService);
            PaymentRepository paymentRepository = new PaymentRepositoryImpl(paymentApiService, clock);
            AccountRepository accountRepository = new AccountRepositoryImpl(accountApiService);

            ProductDao productStorage = new ProductDao(new ProductSqlBrite(context), moshi.adapter(Product.class));
            ProductRepository productRepository = new ProductRepositoryImpl(productApiService, clock, productStorage);

            TicketDao ticketDao = new TicketDao(new TicketSqlBrite(context), moshi.adapter(Ticket.class));
            TicketRepository ticketRepository = new TicketRepositoryImpl(ticketing, clock, ticketDao);

            return new TicketingComponent(orderRepository, productRepository, paymentRepository, ticketRepository, accountRepository, clock);
        }
    }
}
