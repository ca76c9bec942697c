/*
 * Finds the product of type CREDITS among those returned by the products use case and emits it, or
 * emits null when there is none.
 */
package dk.velrilia.projects.dmm.credits.overview.loader;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.reactive.command.Command;

import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CreditsOverviewUseCase extends Command<Product2> {

    private final GetProductsUseCase productsUseCase;

    CreditsOverviewUseCase(SchedulerProvider schedulerProvider, GetProductsUseCase productsUseCase) {
        super(schedulerProvider);
        this.productsUseCase = productsUseCase;
    }

    @Override
    protected Observable<Product2> createObservable() {
        return productsUseCase.execute()
                .flatMap(new Func1<List<Product2>, Observable<Product2>>() {
                    @Override
                    public Observable<Product2> call(final List<Product2> products) {
                        // Each emitted list is flattened into single products and only credit
                        // products are kept. firstOrDefault then completes after the first match:
                        // for example, [ticket, credits A, credits B] yields credits A, while an
                        // empty or credit-free result yields null.
                        return Observable.from(products).filter(new Func1<Product2, Boolean>() {
                            @Override
                            public Boolean call(Product2 product) {
                                return product.getProductType() == ProductType.CREDITS;
                            }
                        });
                    }
                }).firstOrDefault((Product2) null);
    }
}
