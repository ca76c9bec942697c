/*
 * Arranges the active products into two pages, adult then child, each made of up to three
 * categories. buildObservable subscribes to GetProductsUseCase, sorts the list and puts each
 * product into zone, credit or other buckets per passenger type. Non-empty buckets are wrapped in
 * ProductListCategory objects. The selectedCategory field, set through setSelectedCategory,
 * decides which category is flagged as selected.
 */
package dk.velrilia.projects.dmm.purchase.products.domain.usecase;

import android.app.Application;
import android.content.res.Resources;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.purchase.products.model.PassengerType;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager2.ProductListCategory;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager2.ProductListPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ProductPagerUseCase extends Command<List<ProductListPager>> {
	private final GetProductsUseCase productsUseCase;
	/**
	 * Read inside the mapping function rather than captured at subscription, so each emitted list
	 * uses the value current at that moment; null marks no category as selected.
	 */
	ProductListCategory.Category selectedCategory;

	private Resources resources;

	ProductPagerUseCase(GetProductsUseCase productsUseCase, SchedulerProvider schedulerProvider, Application application) {
		super(schedulerProvider);
		this.productsUseCase = productsUseCase;
		this.resources = application.getResources();
	}

	/**
	 * Multi-zone means a ZONE product whose ZONE_COUNT is anything but "1", for example "3";
	 * products of any other type are never multi-zone.
	 */
	private static boolean isMultiZoneTicket(Product2 product) {
		if (product.getProductType() == ProductType.ZONE && !product.getAttributes().get("ZONE_COUNT").equals("1")) {
			return true;
		}

		return false;
	}

	/**
	 * Covers single-zone ZONE products plus DSB_SUPPLEMENT, CITY_PASS, BICYCLE and PERIOD. A
	 * multi-zone product falls through to false, and so does any other type, including CREDITS.
	 */
	private static boolean isOtherTicket(Product2 product) {
		if (product.getProductType() == ProductType.ZONE) {
			if (product.getAttributes().get("ZONE_COUNT").equals("1")) {
				return true;
			}
		} else if (product.getProductType() == ProductType.DSB_SUPPLEMENT) {
			return true;
		} else if (product.getProductType() == ProductType.CITY_PASS) {
			return true;
		} else if (product.getProductType() == ProductType.BICYCLE) {
			return true;
		} else if (product.getProductType() == ProductType.PERIOD) {
			return true;
		}

		return false;
	}

	private static boolean isCredits(ProductType productType) {
		return productType == ProductType.CREDITS;
	}

	@Override protected Observable<List<ProductListPager>> buildObservable() {
		return productsUseCase.execute()
				.map(new Func1<List<Product2>, List<ProductListPager>>() {
					@Override public List<ProductListPager> call(List<Product2> products) {
						// Sorting in place before bucketing keeps each category in Product2's
						// natural order, since buckets are filled in list order.
						Collections.sort(products);
						List<ProductListCategory> children = new ArrayList<>();
						List<ProductListCategory> adults = new ArrayList<>();

						List<Product2> childOtherTickets = new ArrayList<>();
						List<Product2> childCreditTickets = new ArrayList<>();
						List<Product2> childreadcrumbsZonesTickets = new ArrayList<>();

						List<Product2> adultOtherTickets = new ArrayList<>();
						List<Product2> adultCreditTickets = new ArrayList<>();
						List<Product2> adultBreadcrumbsZonesTickets = new ArrayList<>();

						// Checks run in the order multi-zone, other, credits, so each product
						// lands in at most one bucket per page, and products matching none are
						// left out. Example: an ADULT ZONE with ZONE_COUNT "2" goes to the adult
						// zones bucket, while a CHILD ZONE with "1" goes to the child other
						// bucket.
						for (Product2 product : products) {
							if (product.getPassengerType() == PassengerType.CHILD) {
								if (isMultiZoneTicket(product)) {
									childreadcrumbsZonesTickets.add(product);
								} else if (isOtherTicket(product)) {
									childOtherTickets.add(product);
								} else if (isCredits(product.getProductType())) {
									childCreditTickets.add(product);
								}
							} else if (product.getPassengerType() == PassengerType.ADULT) {
								if (isMultiZoneTicket(product)) {
									adultBreadcrumbsZonesTickets.add(product);
								} else if (isOtherTicket(product)) {
									adultOtherTickets.add(product);
								} else if (isCredits(product.getProductType())) {
									adultCreditTickets.add(product);
								}
							} else {
								// Products for other passenger types are shown on both pages
								if (isMultiZoneTicket(product)) {
									adultBreadcrumbsZonesTickets.add(product);
									childreadcrumbsZonesTickets.add(product);
								} else if (isOtherTicket(product)) {
									adultOtherTickets.add(product);
									childOtherTickets.add(product);
								} else if (isCredits(product.getProductType())) {
									adultCreditTickets.add(product);
									childCreditTickets.add(product);
								}
							}
						}

						// Categories appear in the order zones, credits, other, and empty buckets
						// produce no category. Selection compares each enum constant with
						// selectedCategory by identity.
						if (childreadcrumbsZonesTickets.size() != 0) {
							children.add(new ProductListCategory(ProductListCategory.Category.ZONES_TICKETS, childreadcrumbsZonesTickets, ProductListCategory.Category.ZONES_TICKETS == selectedCategory));
						}

						if (childCreditTickets.size() != 0) {
							children.add(new ProductListCategory(ProductListCategory.Category.CREDIT_TICKETS, childCreditTickets, ProductListCategory.Category.CREDIT_TICKETS == selectedCategory));
						}

						if (childOtherTickets.size() != 0) {
							children.add(new ProductListCategory(ProductListCategory.Category.OTHER_TICKETS, childOtherTickets, ProductListCategory.Category.OTHER_TICKETS == selectedCategory));
						}

						if (adultBreadcrumbsZonesTickets.size() != 0) {
							adults.add(new ProductListCategory(ProductListCategory.Category.ZONES_TICKETS, adultBreadcrumbsZonesTickets, ProductListCategory.Category.ZONES_TICKETS == selectedCategory));
						}

						if (adultCreditTickets.size() != 0) {
							adults.add(new ProductListCategory(ProductListCategory.Category.CREDIT_TICKETS, adultCreditTickets, ProductListCategory.Category.CREDIT_TICKETS == selectedCategory));
						}

						if (adultOtherTickets.size() != 0) {
							adults.add(new ProductListCategory(ProductListCategory.Category.OTHER_TICKETS, adultOtherTickets, ProductListCategory.Category.OTHER_TICKETS == selectedCategory));
						}

						List<ProductListPager> pages = new ArrayList<ProductListPager>();

						// Both pages are always created, adult first, even when a page ends up
						// with no categories.
						pages.add(ProductListPager.create(resources.getString(R.string.product_list_pager_adult), adults));
						pages.add(ProductListPager.create(resources.getString(R.string.product_list_pager_child), children));

						return pages;
					}
				});
	}

	public void setSelectedCategory(ProductListCategory.Category selectedCategory) {
		this.selectedCategory = selectedCategory;
	}
}
