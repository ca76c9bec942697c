/*
 * Drives the checkout screen of a purchase flow. attachView asks the summary source for checkout
 * data, and when it arrives CheckoutDataSubscriber stores the main product, an optional related
 * second product and the payment method, renders prices, and starts watching start zones and
 * connectivity. Quantity buttons change two counters whose lower limits depend on each other, and
 * every change refreshes totals, button states and the next-button description. submitCheckout
 * validates connectivity, start zone and credit balance, writes product configurations into the
 * shared PurchaseState and navigates to payment. All subscriptions live in one
 * CompositeSubscription that clearView clears.
 */
package dk.velrilia.projects.dmm.purchase.checkout.presentation;

import android.annotation.SuppressLint;
import android.app.Application;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.common.timeout.TimeoutTransformer;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;
import com.velrilia.ticketing.data.entity.order.ProductConfiguration;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.StringListSource;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.LocationGate.LocationException;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.PlayServicesManager;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.purchase.checkout.summary.CheckoutSummaryPresenter;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseState;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;
import dk.velrilia.projects.dmm.purchase.products.model.PassengerType;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckoutPresenter extends WeakViewHolder<CheckoutView> implements BooleanCallback {

    /**
     * Shared purchase state: it receives the payment method when data loads, and the product and
     * configurations on a successful submit.
     */
    private final PurchaseState basket;
    private Tracker analytics;
    private Application application;
    private final StringListSource startZoneRepository;
    private final LocationGate locationProvider;
    private final PlayServicesManager playServicesChecker;
    private final CheckoutSummaryPresenter checkoutUseCase;
    private final NetworkObserver connectivityMonitor;

    // mutable
    private boolean creditsPricing = false;
    /**
     * Set after the first summary render. Until then setNextEnabled ignores calls, so the submit
     * button cannot be enabled before the product and payment method exist.
     */
    private boolean dataLoaded = false;
    private Product2 product;
    private Product2 secondProduct;
    private DotPaymentMethod paymentMethod;
    private String startZone;
    /**
     * Lower limits for the two counters. updateControls recomputes them from the current counts so
     * that at least one item of either product stays selected.
     */
    private int minQuantity = 1;
    private int minSecondQuantity = 0;
    /**
     * The main count starts at 1 and the second at 0, so a fresh screen orders one of the main
     * product.
     */
    private int quantity = 1;
    private int secondQuantity = 0;
    /**
     * Only the connectivity subscription writes this. It stays false until the first emission, so
     * a submit before then fails the internet check.
     */
    private boolean hasInternet;

    /**
     * Holds every subscription. clearView clears it but keeps it usable, so a later attachView can
     * add new ones.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    CheckoutPresenter(PurchaseState basket, Tracker analytics, Application application, StringListSource startZoneRepository, CheckoutSummaryPresenter checkoutUseCase, LocationGate locationProvider, PlayServicesManager playServicesChecker, NetworkObserver connectivityMonitor) {
        this.basket = basket;
        this.analytics = analytics;
        this.application = application;
        this.startZoneRepository = startZoneRepository;
        this.locationProvider = locationProvider;
        this.playServicesChecker = playServicesChecker;
        this.checkoutUseCase = checkoutUseCase;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.connectivityMonitor = connectivityMonitor;
    }

    /**
     * Only the presence of the START_ZONE key matters here, not its value.
     */
    private boolean hasStartZone(Product2 product) {
        return product.getAttributes().containsKey("START_ZONE");
    }

    /**
     * Picks the label by passenger type, and for passengerless products by product type. Credits
     * products put their CREDITS_AMOUNT attribute into the string, and any other combination
     * yields an empty label.
     */
    private String passengerLabel(Product2 product) {
        if (product.getPassengerType() == PassengerType.ADULT) {
            return application.getString(R.string.checkout_passenger_type_adult);
        } else if (product.getPassengerType() == PassengerType.CHILD) {
            return application.getString(R.string.checkout_passenger_type_child);
        } else if (product.getPassengerType() == PassengerType.NOT_APPLICABLE && product.getProductType() == ProductType.BICYCLE) {
            return application.getString(R.string.checkout_passenger_type_bicycle);
        } else if (product.getPassengerType() == PassengerType.NOT_APPLICABLE && product.getProductType() == ProductType.CREDITS) {
            return application.getString(R.string.checkout_passenger_type_credit, product.getAttributes().get("CREDITS_AMOUNT"));
        } else if (product.getPassengerType() == PassengerType.NOT_APPLICABLE && product.getProductType() == ProductType.DSB_SUPPLEMENT) {
            return application.getString(R.string.product_list_item_dsb_1_supplement);
        }
        return "";
    }

    /**
     * For start-zone products this chains three checks with switchMap, so each new upstream value
     * replaces the inner stream. Play Services must be available, location permission must be
     * granted, and then dismissOnLocationChange decides between loading zones and checking that
     * location is enabled. Each failed check becomes a LocationException with its own reason,
     * which StartZonesSubscriber handles. Connectivity is watched for every product.
     */
    private void observeStartZones() {
        if (hasStartZone(product)) {
            {
                rx.Subscription subscription = (playServicesChecker.availability().switchMap(new rx.functions.Func1() {
                    public rx.Observable<List<String>> checkPlayServices(Boolean available) {
                        return available ? locationProvider.getLocationPermission().switchMap(new rx.functions.Func1() {
                            @SuppressLint("MissingPermission")
                            public rx.Observable<List<String>> checkPermission(Boolean granted) {
                                return granted ? locationProvider.dismissOnLocationChange().switchMap(new rx.functions.Func1() {
                                    public rx.Observable<List<String>> loadStartZones(Boolean cleared) {
                                        // A load failure shows a toast here, and the error still
                                        // reaches StartZonesSubscriber, which does nothing with
                                        // errors that are not a LocationException.
                                        return cleared ? startZoneRepository.getData().doOnError(new rx.functions.Action1() {
                                            public void handleError(Throwable error) {
                                                if (hasView()) {
                                                    getView().showErrorToast(R.string.error_generic_start_zones_not_found);
                                                }
                                            }

                                            @Override
                                            public void call(Object o) {
                                                handleError((Throwable) o);
                                            }
                                        }) : locationProvider.getLocationEnabled().switchMap(new rx.functions.Func1() {
                                            public rx.Observable<List<String>> checkLocationEnabled(Boolean enabled) {
                                                if (!enabled) {
                                                    return rx.Observable.error(new LocationException(LocationException.FailureReason.GPS_NOT_ENABLED));
                                                }
                                                return rx.Observable.empty();
                                            }

                                            @Override
                                            public Object call(Object o) {
                                                return checkLocationEnabled((Boolean) o);
                                            }
                                        });
                                    }

                                    @Override
                                    public Object call(Object o) {
                                        return loadStartZones((Boolean) o);
                                    }
                                }) : rx.Observable.error(new LocationException(LocationException.FailureReason.LOCATION_PERMISSION_DENIED));
                            }

                            @Override
                            @SuppressLint("MissingPermission")
                            public Object call(Object o) {
                                return checkPermission((Boolean) o);
                            }
                        }) : rx.Observable.error(new LocationException(LocationException.FailureReason.PLAY_SERVICES_OUTDATED_OR_NOT_AVAILABLE));
                    }

                    @Override
                    public Object call(Object o) {
                        return checkPlayServices((Boolean) o);
                    }
                })).subscribe(new StartZonesSubscriber());
                subscriptions.add(subscription);
            }
        }

        {
            // Keeps hasInternet in step with each connectivity emission. ErrorSubscriber gets the
            // view that is attached at subscription time.
            rx.Subscription subscription = (connectivityMonitor.observeConnectivity().subscribe(new ErrorSubscriber(getView()) {
                public void setHasInternet(Boolean networkUp) {
                    hasInternet = networkUp;
                }

                @Override
                public void onNext(Object o) {
                    setHasInternet((Boolean) o);
                }
            }));
            subscriptions.add(subscription);
        }
    }

    /**
     * Increments only while the result stays within MAX_PER_ORDER, and decrements only while the
     * result stays at or above minQuantity. Button states are then recomputed, which also moves
     * the limits used by the next press.
     */
    private void adjustQuantity(boolean increment) {
        if (increment && (quantity + 1 <= getMaxPerOrder())) {
            quantity = quantity + 1;
        } else if (quantity - 1 >= minQuantity) {
            quantity = quantity - 1;
        }
        updateControls();
    }

    /**
     * Fills every label and price from the loaded product data. In credits mode prices come from
     * the CREDIT_PRICE attribute, and the singular string is used only for exactly 1 credit.
     * Otherwise the price amount is formatted in the first product's currency, which the total for
     * both products also uses.
     */
    private void renderSummary() {
        if (!hasView()) return;
        CheckoutView view = getView();
        view.setFirstProductLabel(passengerLabel(product));
        view.setFirstQuantity(String.valueOf(quantity));

        String firstProductPriceFormatted;
        String productTotalCost;
        if (creditsPricing) {
            long creditPrice = Long.valueOf(product.getAttributes().get("CREDIT_PRICE"));
            firstProductPriceFormatted = application.getString(creditPrice == 1 ? R.string.checkout_credit_cost_one : R.string.checkout_credit_cost_other, creditPrice);
            productTotalCost = application.getString(calculateTotal() == 1 ? R.string.checkout_credit_cost_one : R.string.checkout_credit_cost_other, calculateTotal());
        } else {
            firstProductPriceFormatted = DisplayFormatter.CurrencyFormatter.formatPrice(product.getPrice().amount(), product.getPrice().currency());
            productTotalCost = DisplayFormatter.CurrencyFormatter.formatPrice(calculateTotal(), product.getPrice().currency());
        }
        view.setFirstPrice(firstProductPriceFormatted);
        view.setTotalPrice(productTotalCost);

        // The second row is filled only when a related product exists. Its section is hidden here,
        // and updateControls below shows it again when secondQuantity is at least 1.
        if (secondProduct != null) {
            view.showSecondProduct();
            view.setSecondProductLabel(passengerLabel(secondProduct));
            view.setSecondQuantity(String.valueOf(secondQuantity));

            String secondProductPriceFormatted;
            if (creditsPricing) {
                long creditPrice = Long.valueOf(secondProduct.getAttributes().get("CREDIT_PRICE"));
                secondProductPriceFormatted = application.getString(creditPrice == 1 ? R.string.checkout_credit_cost_one : R.string.checkout_credit_cost_other, creditPrice);
            } else {
                secondProductPriceFormatted = DisplayFormatter.CurrencyFormatter.formatPrice(secondProduct.getPrice().amount(), secondProduct.getPrice().currency());
            }
            view.setSecondPrice(secondProductPriceFormatted);

            view.setSecondSectionVisible(false);
        }

        updateControls();
        view.refreshLayout();
        updateNextDescription();
    }

    /**
     * Same rule as adjustQuantity, with the same MAX_PER_ORDER taken from the first product but
     * with minSecondQuantity as the lower limit.
     */
    private void adjustSecondQuantity(boolean increment) {
        if (increment && (secondQuantity + 1 <= getMaxPerOrder())) {
            secondQuantity = secondQuantity + 1;
        } else if (secondQuantity - 1 >= minSecondQuantity) {
            secondQuantity = secondQuantity - 1;
        }
        updateControls();
    }

    /**
     * Recomputes the lower limits and every plus and minus button state from the current counts.
     * It returns early without a view, and the limits then keep their previous values.
     */
    private void updateControls() {
        if (!hasView()) return;
        CheckoutView view = getView();
        if (secondProduct != null) {
            // The main product may drop to zero only while some of the second product is selected,
            // and the second may not drop to zero while the main one is zero, so the order never
            // becomes empty. Example: counts 1 and 0 give minQuantity 1; after adding one second
            // product, counts 1 and 1 give minQuantity 0 and minSecondQuantity 0.
            minQuantity = secondQuantity == 0 ? 1 : 0;
            minSecondQuantity = quantity == 0 && secondQuantity > 0 ? 1 : 0;
            if (secondQuantity >= 1) {
                view.setSecondSectionVisible(true);
            } else {
                view.setSecondSectionVisible(false);
            }
            if (secondQuantity == minSecondQuantity) {
                view.setSecondDecrementEnabled(false);
            } else {
                view.setSecondDecrementEnabled(true);
            }
            // With no main product the second row is disabled, and its minus stays off at 1 so the
            // last item cannot be removed.
            if (quantity == 0) {
                view.setSecondProductEnabled(false);
                if (secondQuantity == 1) view.setSecondDecrementEnabled(false);
            } else {
                view.setSecondProductEnabled(true);
            }
            if (secondQuantity == getMaxPerOrder()) {
                view.setSecondIncrementEnabled(false);
            } else {
                view.setSecondIncrementEnabled(true);
            }
        }
        // Example: counts 0 and 1 with MAX_PER_ORDER 5 give minQuantity 0, so the first minus is
        // off and the first plus is on.
        if (quantity == minQuantity) {
            view.setFirstDecrementEnabled(false);
        } else {
            view.setFirstDecrementEnabled(true);
        }
        if (quantity == getMaxPerOrder()) {
            view.setFirstIncrementEnabled(false);
        } else {
            view.setFirstIncrementEnabled(true);
        }
    }

    /**
     * Sums count times unit price for both products. In credits mode the unit price is the
     * CREDIT_PRICE attribute parsed as a long. Example: 2 at 3 credits plus 1 at 2 credits gives
     * 8.
     */
    private long calculateTotal() {
        long total;
        if (creditsPricing) {
            total = quantity
                    * Long.valueOf(product.getAttributes().get("CREDIT_PRICE"));
            if (secondProduct != null) {
                total +=
                        secondQuantity
                                * Long.valueOf(secondProduct.getAttributes().get("CREDIT_PRICE"));
            }
        } else {
            total = quantity * product.getPrice().amount();
            if (secondProduct != null) {
                total += secondQuantity * secondProduct.getPrice().amount();
            }
        }
        return total;
    }

    /**
     * The upper limit applies to each counter separately and is read from the first product only.
     * A missing or non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private int getMaxPerOrder() {
        return Integer.parseInt(product.getAttributes().get("MAX_PER_ORDER"));
    }

    /**
     * Builds the next button's content description from the same total shown on screen. A zero
     * main count describes only the second product, two nonzero counts use the two-product string,
     * and otherwise only the main product is described. It calls getView without a check, so
     * callers must have a view attached.
     */
    private void updateNextDescription() {
        String priceForNext;
        if (creditsPricing) {
            priceForNext = application.getString(calculateTotal() == 1 ? R.string.checkout_credit_cost_one : R.string.checkout_credit_cost_other, calculateTotal());

        } else {
            priceForNext = DisplayFormatter.CurrencyFormatter.formatPrice(calculateTotal(), product.getPrice().currency());
        }
        String description;
        if (quantity == 0) {
            description = application.getString(R.string.checkout_next_button_one_content_description, String.valueOf(secondQuantity), secondProduct.getName(), priceForNext);
        } else if (secondQuantity != 0) {
            description = application.getString(R.string.checkout_next_button_other_content_description, String.valueOf(quantity), product.getName(), String.valueOf(secondQuantity), secondProduct.getName(), priceForNext);
        } else {
            description = application.getString(R.string.checkout_next_button_one_content_description, String.valueOf(quantity), product.getName(), priceForNext);
        }
        getView().setNextDescription(description);
    }

    @Override
    public void attachView(CheckoutView view) {
        super.attachView(view);

        // The screen view is tracked on every attach.
        analytics.track("nav_checkout");

        // -1 is passed when the basket has no payment method yet.
        long selectedPaymentMethod = -1;
        if (basket.getPaymentMethod() != null) {
            selectedPaymentMethod = basket.getPaymentMethod().getId();
        }
        checkoutUseCase.setSelection(view.getBasketId(), selectedPaymentMethod);

        // Summary data feeds CheckoutDataSubscriber. The two actions given to TimeoutTransformer
        // report true and false through onResult.
        subscriptions.add(checkoutUseCase.observe()
                .compose(new TimeoutTransformer(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        onResult(true);
                    }
                }, new rx.functions.Action0() {
                    @Override
                    public void call() {
                        onResult(false);
                    }
                }))
                .subscribe(new CheckoutDataSubscriber()));
    }

    /**
     * Forwards the flag to the view only while one is attached.
     */
    @Override
    public void onResult(boolean hasInternet) {
        if(hasView()) {
            getView().onResult(hasInternet);
        }
    }

    @Override
    public void clearView(boolean detach) {
        // clear ends the running streams but, unlike unsubscribe, leaves the composite open for
        // the next attach.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.clear();
        }
        super.clearView(detach);
    }

    /**
     * Ignored until checkout data has loaded, so callers cannot enable submit too early.
     */
    void setNextEnabled(boolean enabled) {
        if (!hasView() || !dataLoaded) return;
        getView().setSubmitEnabled(enabled);
    }

    /**
     * Maps the four plus and minus button ids to the counters and shows the new count. An unknown
     * id changes nothing but still refreshes the total and the description.
     */
    void onQuantityButton(int buttonId) {
        if (!hasView()) return;
        CheckoutView view = getView();
        switch (buttonId) {
            case R.id.remove_1:
                adjustQuantity(false);
                view.setFirstQuantity(String.valueOf(quantity));
                break;
            case R.id.add_1:
                adjustQuantity(true);
                view.setFirstQuantity(String.valueOf(quantity));
                break;
            case R.id.remove_2:
                adjustSecondQuantity(false);
                view.setSecondQuantity(String.valueOf(secondQuantity));
                break;
            case R.id.add_2:
                adjustSecondQuantity(true);
                view.setSecondQuantity(String.valueOf(secondQuantity));
                break;
            default:
                break;
        }
        view.setTotalPrice(creditsPricing
                ? application.getString(calculateTotal() == 1 ? R.string.checkout_credit_cost_one : R.string.checkout_credit_cost_other, calculateTotal())
                : DisplayFormatter.CurrencyFormatter.formatPrice(calculateTotal(), product.getPrice().currency()));
        updateNextDescription();
    }

    /**
     * Runs every check, so several toasts can appear at once. The submit button is disabled at the
     * start and enabled again only when a check fails. This needs loaded data, since paymentMethod
     * and product are read without null checks.
     */
    void submitCheckout() {
        if (!hasView()) return;
        CheckoutView view = getView();
        view.setSubmitEnabled(false);
        boolean hasError = false;

        // internet check
        if (!hasInternet) {
            hasError = true;
            view.showErrorToast(R.string.checkout_error_no_internet);
        }

        // check for start zone
        if (hasStartZone(product) && (startZone == null || startZone.isEmpty())) {
            hasError = true;
            view.showErrorToast(R.string.error_generic_start_zones_not_found);
        }

        // check credits
        if (paymentMethod.getType() == PaymentMethodReference.Type.CREDITS) {
            if (!creditsPricing) {
                hasError = true;
                view.showErrorToast(R.string.checkout_error_credit_balance_not_applicable);
            } else if (calculateTotal() > paymentMethod.getAmount()) {
                hasError = true;
                view.showErrorToast(R.string.checkout_error_credit_balance_not_enough);
            }
        }

        if (!hasError) {
            basket.setProduct(product);
            // configurations
            List<ProductConfiguration> configurations = new ArrayList<>();
            // One properties map is shared by both configurations, so the start zone applies to
            // each. A product with a count of 0 gets no configuration.
            HashMap<String, String> properties = new HashMap<>();
            if (hasStartZone(product)) {
                properties.put("START_ZONE", startZone);
            }
            if (quantity > 0) {
                configurations.add(ProductConfiguration.create(product.getId(), quantity, properties));
            }
            if (secondProduct != null && secondQuantity > 0) {
                configurations.add(ProductConfiguration.create(secondProduct.getId(), secondQuantity, properties));
            }
            basket.setProductConfigurations(configurations);
            // a payment card with this id goes to the payment card screen
            if (basket.getPaymentMethod().getType() == PaymentMethodReference.Type.PAYMENT_CARD
                    && basket.getPaymentMethod().getId() == -4512L) {
                view.navigateToPaymentCard();
            } else {
                view.navigateToPayment();
            }
        } else {
            view.setSubmitEnabled(true);
        }
    }

    /**
     * Receives start zones from observeStartZones and stores them joined with "/" as the start
     * zone sent on submit. An empty list also shows the not-nearby dialog.
     */
    private class StartZonesSubscriber extends CommandSubscriber {
        public void onStartZones(List<String> startZones) {
            startZone = DisplayFormatter.joinWithSeparator(startZones, "/");
            if (startZones.isEmpty()) {
                getView().showErrorDialog(R.string.error_generic_start_zones_not_nearby_title, R.string.error_generic_start_zones_not_nearby_message);
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
        }

        /**
         * Only the three LocationException reasons produced by observeStartZones show the location
         * error. Other errors, such as a failed zone load that was already reported by a toast,
         * end here silently.
         */
        @Override
        public void onError(Throwable e) {
            if (!hasView()) return;
            if (e instanceof LocationException) {
                LocationException locationException = (LocationException) e;
                if (locationException.reason == LocationException.FailureReason.GPS_NOT_ENABLED
                        || locationException.reason == LocationException.FailureReason.LOCATION_PERMISSION_DENIED
                        || locationException.reason == LocationException.FailureReason.PLAY_SERVICES_OUTDATED_OR_NOT_AVAILABLE) {
                    getView().showLocationError();
                }
            }
        }

        @Override
        public void onNext(Object o) {
            onStartZones((List<String>) o);
        }
    }

    private class CheckoutDataSubscriber extends CommandSubscriber {
        public void onCheckoutData(CheckoutSummaryPresenter.CheckoutData data) {
            // Each emission starts a fresh set of start-zone and connectivity subscriptions in the
            // shared composite.
            product = data.getProduct();
            observeStartZones();
            // At most one related product is supported. More than one throws
            // IllegalArgumentException, exactly one becomes the second product, and none leaves
            // secondProduct as it was.
            if (data.getProducts().size() > 1) {
                throw new IllegalArgumentException("More than one relevant product available for selected product");
            } else if (data.getProducts().size() > 0) {
                secondProduct = data.getProducts().get(0);
            }
            paymentMethod = data.getPaymentMethod();
            basket.setPaymentMethod(paymentMethod);
            // Credits pricing needs both a CREDIT_PRICE attribute on the main product and a
            // credits payment method. Otherwise money prices are used, and a credits method then
            // fails at submit.
            creditsPricing = product.getAttributes().containsKey("CREDIT_PRICE") && paymentMethod.getType() == PaymentMethodReference.Type.CREDITS;
            renderSummary();
            // Set only after renderSummary, so setNextEnabled stays ignored during the first
            // render.
            dataLoaded = true;
            if (hasView()) {
                getView().setFirstProductInfo(DisplayFormatter.productHeader(product, application.getResources()));
                getView().setSecondProductInfo(DisplayFormatter.productTerms(product, application.getResources()));
                getView().showPaymentMethod(paymentMethod);
                // The credits notice is shown for credits products, or for the payment method with
                // this specific id.
                if (product.getProductType() == ProductType.CREDITS
                        || paymentMethod.getId() == -5683L) {
                    getView().showCreditsNotice();
                }
                // Submit is enabled here only when the view reports checkout as available.
                if (getView().isCheckoutAvailable()) {
                    getView().setSubmitEnabled(true);
                }
            }
        }

        /**
         * Any failure of the data stream shows the generic checkout error and logs a warning
         * through Timber.
         */
        @Override
        public void onError(Throwable e) {
            if (hasView()) {
                getView().showErrorMessage(R.string.checkout_error_message);
            }
            timber.log.Timber.w(e, "onError called with");
        }

        @Override
        public void onNext(Object o) {
            onCheckoutData((CheckoutSummaryPresenter.CheckoutData) o);
        }
    }
}
