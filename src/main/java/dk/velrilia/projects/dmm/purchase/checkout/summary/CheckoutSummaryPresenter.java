package dk.velrilia.projects.dmm.purchase.checkout.summary;

import android.app.Application;
import android.content.res.Resources;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;

import dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor.PaymentMethodsInteractor;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.PaymentMethodsListPresenter;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * Presenter for the checkout view.
 */
public class CheckoutSummaryPresenter extends Command<CheckoutSummaryPresenter.CheckoutData> {

    // ============================================================
    // Fields
    // ============================================================

    private final PaymentMethodsInteractor paymentMethodsRepository;

    private final GetProductsUseCase productRepository;

    private final Resources resources;

    private long productId;

    private long paymentMethodId;

    // ============================================================
    // Constructors
    // ============================================================

    CheckoutSummaryPresenter(final PaymentMethodsInteractor paymentMethodsRepository,
                             final GetProductsUseCase productRepository,
                             final Application application,
                             final SchedulerProvider schedulers) {

        super(schedulers);
        this.paymentMethodsRepository = paymentMethodsRepository;
        this.productRepository = productRepository;
        this.resources = application.getResources();
    }

    // ============================================================
    // Command implementation
    // ============================================================

    @Override
    public Observable<CheckoutData> buildObservable() {

        // Shared so productRepository.execute() is subscribed once. autoConnect(2) waits for
        // exactly two subscribers: selectedProduct below and the combineLatest in
        // relativeProducts. A third consumer needs the count raised, or it attaches after the
        // source has started and can miss the list.
        final Observable<List<Product2>> products = productRepository.execute()
                .publish().autoConnect(2);

        // Emits every product whose id equals productId. If none matches, relativeProducts and the
        // returned combineLatest never emit. Shared with autoConnect(2) for its two consumers,
        // relativeProducts and the returned combineLatest.
        final Observable<Product2> selectedProduct = products.flatMap(
                new Func1<List<Product2>, Observable<Product2>>() {
                    @Override public Observable<Product2> call(final List<Product2> productList) {
                return Observable.from(productList)
                        .filter(new Func1<Product2, Boolean>() {
                            @Override
                            public Boolean call(Product2 item) {
                            // productId is read as each list arrives, not when buildObservable
                            // runs, so setSelection must be called before the products are
                            // emitted.
                            return item.getId() == productId;
                        }
                    });
                }
            }).publish().autoConnect(2);

        // List of products of the same type as the user's selection.
        final Observable<List<Product2>> relativeProducts = Observable.combineLatest(
                selectedProduct, products, new Func2<Product2, List<Product2>, Observable<List<Product2>>>() {
                    // Returns an inner observable rather than a list; the flatMap below subscribes
                    // to it to obtain the list.
                    @Override public Observable<List<Product2>> call(
                            final Product2 selectedProduct, final List<Product2> products) {

                        return Observable.from(products)
                                .filter(new Func1<Product2, Boolean>() {
                                    @Override public Boolean call(final Product2 product) {
                                        return isEquivalentProduct(selectedProduct, product);
                                    }
                                })
                                .toList();
                    }
                }
            ).flatMap(new Func1<Observable<List<Product2>>, Observable<List<Product2>>>() {
                @Override public Observable<List<Product2>> call(final Observable<List<Product2>> items) {
                    // Flatten the nested observable.
                    return items;
                }
            }
        );

        // List of payment methods that will be used for user payment method selection,
        // extended with a "new payment card" item.
        final Observable<List<DotPaymentMethod>> paymentMethods = paymentMethodsRepository.execute()
                // Fall back to an empty list.
                .onErrorResumeNext(Observable.just((List<DotPaymentMethod>)Collections.<DotPaymentMethod>emptyList()))
                .map(new Func1<List<DotPaymentMethod>, List<DotPaymentMethod>>() {
                    // The appended item keeps the list non-empty even after the error fallback, so
                    // selectPaymentMethod always has at least one candidate.
                    @Override public List<DotPaymentMethod> call(List<DotPaymentMethod> methods) {
                // Copy first, the fallback list is immutable.
                List<DotPaymentMethod> result = new ArrayList<>(methods);
                result.add(PaymentMethodsListPresenter.createNewPaymentCardItem(resources));
                return result;
                }
            });

        // Unify products and payment methods into one observable.
        return Observable.combineLatest(selectedProduct, relativeProducts, paymentMethods,
            new Func3<Product2, List<Product2>, List<DotPaymentMethod>, CheckoutData>() {
                @Override public CheckoutData call(
                        final Product2 product,
                        final List<Product2> products,
                        final List<DotPaymentMethod> paymentMethods) {
                // An IllegalStateException thrown here reaches subscribers as an error on the
                // returned observable.
                DotPaymentMethod paymentMethod = selectPaymentMethod(product, paymentMethods, paymentMethodId);
                return new CheckoutData(product, products, paymentMethod);
                }
            });
    }

    // ============================================================
    // Public methods
    // ============================================================

    public void setSelection(long productId, long paymentMethodId) {
        // A paymentMethodId of -1 means no user choice, and selectPaymentMethod then picks the
        // default or first relevant method.
        this.productId = productId;
        this.paymentMethodId = paymentMethodId;
    }

    // ============================================================
    // Inner classes
    // ============================================================

    /**
     * Holder for data used by checkout screen.
     */
    public class CheckoutData {

        private final Product2 product;

        private final List<Product2> products;

        private final DotPaymentMethod paymentMethod;

        CheckoutData(final Product2 product,
                     final List<Product2> products,
                     final DotPaymentMethod paymentMethod) {
            this.product = product;
            this.products = products;
            this.paymentMethod = paymentMethod;
        }

        public Product2 getProduct() {
            return product;
        }

        public DotPaymentMethod getPaymentMethod() {
            return paymentMethod;
        }

        public List<Product2> getProducts() {
            return products;
        }
    }

    // ============================================================
    // Private helper methods
    // ============================================================

    // Selects the initial or overwrite provided payment method for the product.
    private DotPaymentMethod selectPaymentMethod(
            final Product2 product,
            final List<DotPaymentMethod> paymentMethods,
            final long selectedPaymentMethodId) {

        // User selection overwrites all defaults.
        if (selectedPaymentMethodId != -1) {
            // A chosen id that is not in the list falls through to the exception below; defaults
            // are not tried.
            for (DotPaymentMethod pm : paymentMethods) {
                if (pm.getId() == selectedPaymentMethodId) {
                    return pm;
                }
            }
        }
        else {
            // Fallback: the first payment method relevant to the product.
            DotPaymentMethod relevant = null;

            // A default method anywhere in the list wins, even over an earlier relevant one, so
            // the loop cannot stop at the first relevant match.
            for (DotPaymentMethod pm : paymentMethods) {
                // The default payment method always takes precedence.
                if (pm.isDefaultMethod()) {
                    return pm;
                }
                // Store the first relevant payment method.
                else if (relevant == null && pm.isAvailableFor(product)) {
                    relevant = pm;
                }
            }

            // Use the fallback payment method if set.
            if (relevant != null) {
                return relevant;
            }
        }

        // Either the user's selection doesn't exist OR there is neither a default
        // nor a payment method relevant to the selected dot product. This is illegal.
        throw new IllegalStateException("No Relevant payment method exists for selected dot product.");
    }

    // Returns whether the product is an alternative to the selected product.
    private Boolean isEquivalentProduct(final Product2 selection, final Product2 product) {
        // Must be of the same product type, but not the selected product itself.
        if (product.getProductType() != selection.getProductType() ||
                product.getId() == selection.getId()) {
            // Excluding the selection itself keeps it out of its own alternatives list.
            return false;
        }

        // Zone tickets: same number of zones.
        if (product.getProductType() == ProductType.ZONE &&
                product.getAttributes().containsKey("ZONE_COUNT") &&
                product.getAttributes().get("ZONE_COUNT").equals(selection.getAttributes().get("ZONE_COUNT"))) {
            // A zone product lacking ZONE_COUNT, or with a different count, is not equivalent and
            // ends at the final false.
            return true;
        }

        // City passes and period tickets: same validity duration.
        if (product.getProductType() == ProductType.CITY_PASS ||
                    product.getProductType() == ProductType.PERIOD) {
            // equals is called on the selection's duration, so a null duration on the selection
            // throws here.
            return selection.getValidityDuration().equals(product.getValidityDuration());
        }

        // Any other type, including ZONE when the zone check failed, is never equivalent.
        return false;
    }
}
