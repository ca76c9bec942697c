package dk.velrilia.projects.dmm.credits.overview.loader;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.reactive.command.Command;

import dk.velrilia.projects.dmm.purchase.products.domain.model.Product;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CreditsOverviewUseCase extends Command<Product> {

    private final GetProductsUseCase productsUseCase;

    CreditsOverviewUseCase(SchedulerProvider schedulerProvider, GetProductsUseCase productsUseCase) {
        super(schedulerProvider);
        this.productsUseCase = productsUseCase;
    }

    @Override
    protected Observable<Product> createObservable() {
        return productsUseCase.getProducts()
                .flatMap(new Func1<List<Product>, Observable<Product>>() {
                    @Override
                    public Observable<Product> call(final List<Product> products) {
                        return Observable.from(products).filter(new Func1<Product, Boolean>() {
                            @Override
                            public Boolean call(Product product) {
                                return product.getProductType() == ProductType.CREDITS;
                            }
                        });
                    }
                }).firstOrDefault((Product) null);
    }
}
