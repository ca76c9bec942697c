/*
 * Combines the product catalogue with the payment methods so that every payment row knows whether
 * it can pay for the product chosen by the caller. setSelection must be called before
 * buildObservable. forceRefresh is handed to the shared PaymentMethodsInteractor at build time,
 * while selectedProductId is read later, each time the product list is filtered. The result emits
 * a new list whenever either source emits, paired with the latest value of the other.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;

import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethodListItem;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCase;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Returns the full list of {@link DotPaymentMethodListItem}, each flagged with whether it is
 * available for the selected product.
 */
public class PaymentMethodsWithProductsInteractor extends Command<List<DotPaymentMethodListItem>> {
    /**
     * Supplies the full product list through execute().
     */
    private final GetProductsUseCase productsRepository;
    /**
     * Injected interactor whose forceRefresh flag this class overwrites on every build.
     */
    private final PaymentMethodsInteractor interactor;

    /**
     * Zero until setSelection is called; compared with Product2.getId() by value.
     */
    private long selectedProductId;
    private boolean forceRefresh = false;

    PaymentMethodsWithProductsInteractor(SchedulerProvider schedulerProvider,
                                         GetProductsUseCase productsRepository,
                                         PaymentMethodsInteractor interactor) {
        super(schedulerProvider);
        this.productsRepository = productsRepository;
        this.interactor = interactor;
    }

    @Override
    public Observable<List<DotPaymentMethodListItem>> buildObservable() {
        // Step 1: Fetch products and keep only the selected product
        Observable<Product2> currentProduct =
                productsRepository.execute()
                        .flatMap(new Func1<List<Product2>, Observable<Product2>>() {
                            @Override
                            public Observable<Product2> call(List<Product2> products) {
                                // first() turns the match into a single emission. It signals an
                                // error when no product has the selected id, and that error then
                                // fails the combined stream.
                                return Observable.from(products).filter(new Func1<Product2, Boolean>() {
                                    @Override
                                    public Boolean call(Product2 product) {
                                        return product.getId() == selectedProductId;
                                    }
                                }).first();
                            }
                        });

        // Step 2: Fetch payment methods but @forceRefresh if needed
        interactor.setForceRefresh(forceRefresh);
        // Built after setForceRefresh so that the flag applies to this observable.
        Observable<List<DotPaymentMethod>> methods = interactor.buildObservable();

        // combineLatest waits until both sources have emitted at least once. After that, a later
        // payment-methods emission is paired with the last matched product, and a new product
        // match with the last method list.
        return Observable
                // Step 3: Combine the above 2 steps
                .combineLatest(currentProduct, methods,
                        new Func2<Product2, List<DotPaymentMethod>, Observable<List<DotPaymentMethodListItem>>>() {
                            @Override
                            public Observable<List<DotPaymentMethodListItem>> call(final Product2 product, List<DotPaymentMethod> list) {
                                return Observable.from(list)
                                        // Step 4: Decorate each method with a flag telling if it's available for the currently selected product
                                        .map(new Func1<DotPaymentMethod, DotPaymentMethodListItem>() {
                                            @Override
                                            public DotPaymentMethodListItem call(DotPaymentMethod method) {
                                                // Availability is decided by
                                                // DotPaymentMethod.isAvailableFor with the matched
                                                // product; the method itself is wrapped unchanged.
                                                return DotPaymentMethodListItem.create(method, method.isAvailableFor(product));
                                            }
                                        })
                                        .toList();
                            }
                        }
                )
                .flatMap(new Func1<Observable<List<DotPaymentMethodListItem>>, Observable<List<DotPaymentMethodListItem>>>() {
                    // The combiner returns an Observable for each pair, so this identity flatMap
                    // unwraps it into plain lists for subscribers.
                    @Override
                    public Observable<List<DotPaymentMethodListItem>> call(Observable<List<DotPaymentMethodListItem>> listItemStream) {
                        return listItemStream;
                    }
                });
    }

    /**
     * Both values are read only on the next buildObservable, so this must be called before
     * building.
     */
    public void setSelection(long selectedProductId, boolean forceRefresh) {
        this.selectedProductId = selectedProductId;
        this.forceRefresh = forceRefresh;
    }
}
