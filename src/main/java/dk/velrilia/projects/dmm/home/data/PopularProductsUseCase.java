/*
 * Builds the home screen's list of popular zone tickets by taking each product list emitted by
 * GetProductsUseCase and keeping the products that match five fixed zone criteria. The filtering
 * runs inside map, so nothing happens until the Command's observable is subscribed, and each
 * emitted product list yields one filtered list. Every result is wrapped as a PopularProduct with
 * the frequently-purchased flag set to false.
 */
package dk.velrilia.projects.dmm.home.data;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;

import dk.velrilia.projects.dmm.home.model.PopularProduct;
import dk.velrilia.projects.dmm.home.model.PopularProductCriteria;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCase;
import dk.velrilia.projects.dmm.purchase.products.model.PassengerType;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Find the popular zone products
 *
 */
public class PopularProductsUseCase extends Command<List<PopularProduct>> {

    /**
     * Source of the full product list; only its execute observable is used.
     */
    private final GetProductsUseCase productsRepository;

    public PopularProductsUseCase(SchedulerProvider schedulerProvider, GetProductsUseCase productsRepository) {
        super(schedulerProvider);
        this.productsRepository = productsRepository;
    }

    @Override
    public Observable<List<PopularProduct>> buildObservable() {
        // Each product list the repository emits is mapped to a new filtered list, while errors
        // from the repository pass through map untouched.
        return productsRepository
                .execute()
                .map(new Func1<List<Product2>, List<PopularProduct>>() {
                    @Override
                    public List<PopularProduct> call(List<Product2> products) {
                        List<PopularProductCriteria> criterias = new ArrayList<>();
                        List<PopularProduct> popularProducts = new ArrayList<>();

                        // One scratch map is reused for every criterion, and each criterion gets
                        // its own copy via new HashMap, so later puts do not alter criteria
                        // already built.
                        HashMap<String, String> attributes = new HashMap<>(1);

                        attributes.put("ZONE_COUNT", "1");
                        criterias.add(PopularProductCriteria.of(ProductType.ZONE, PassengerType.ADULT, new HashMap<>(attributes)));

                        attributes.put("ZONE_COUNT", "2");
                        criterias.add(PopularProductCriteria.of(ProductType.ZONE, PassengerType.ADULT, new HashMap<>(attributes)));

                        attributes.put("ZONE_COUNT", "2");
                        criterias.add(PopularProductCriteria.of(ProductType.ZONE, PassengerType.CHILD, new HashMap<>(attributes)));

                        attributes.put("ZONE_COUNT", "3");
                        criterias.add(PopularProductCriteria.of(ProductType.ZONE, PassengerType.ADULT, new HashMap<>(attributes)));

                        attributes.put("ZONE_COUNT", "4");
                        criterias.add(PopularProductCriteria.of(ProductType.ZONE, PassengerType.ADULT, new HashMap<>(attributes)));

                        // Criteria form the outer loop, so results are ordered by criterion first
                        // and by input order second; for products [child 2-zone, adult 1-zone] the
                        // output is [adult 1-zone, child 2-zone]. The criteria are distinct
                        // passenger type and zone count pairs, so a product matches at most one
                        // and appears at most once.
                        for (PopularProductCriteria criteria : criterias) {
                            for (Product2 product : products) {
                                // Product type is checked against ZONE directly, and zone counts
                                // are compared as exact strings.
                                if (product.getProductType() == ProductType.ZONE && product.getPassengerType() == criteria.getPassengerType() && product.getAttributes().get("ZONE_COUNT").equals(criteria.getAttributes().get("ZONE_COUNT"))) {
                                    popularProducts.add(PopularProduct.of(product, false));
                                }
                            }
                        }

                        return popularProducts;
                    }
                });
    }
}
