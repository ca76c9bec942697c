/*
 * Turns ticketing Product entities into Product2 display models, deriving a localized title from
 * the product type and its attributes. map resolves the product and passenger type and asks
 * describeType for the title. It builds a Product2 only when all three are present; otherwise it
 * logs a warning and returns null, leaving callers to drop the result.
 */
package dk.velrilia.projects.dmm.purchase.products.data.mapper;

import android.app.Application;
import android.content.res.Resources;

import com.velrilia.ticketing.data.entity.product.Product;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.purchase.products.model.PassengerType;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ProductMapper {
	private Resources resources;

	ProductMapper(Application application) {
		resources = application.getResources();
	}

	/**
	 * Returns null for types it has no title for, and for CREDITS products without attributes,
	 * which makes map reject the product.
	 */
	private String describeType(Product product) {
		if (ProductType.fromValue(product.productType()) == ProductType.ZONE) {
			// ZONE products are expected to carry a ZONE_COUNT attribute. A count of "1" selects
			// the extension title; any other count, for example "3", is inserted into the zones
			// title.
			String zoneCount = product.attributes().get("ZONE_COUNT");

			if (zoneCount.equals("1")) {
				return resources.getString(R.string.product_list_item_extension);
			}

			return resources.getString(R.string.product_list_item_zones, String.valueOf(zoneCount));
		}
		else if (ProductType.fromValue(product.productType()) == ProductType.PERIOD) {
			// validityDuration is treated as seconds and truncated to whole hours. 86400 gives 24
			// and selects the large city title, while 10800 gives 3 and formats the hours title
			// with "3".
			long hours = TimeUnit.SECONDS.toHours(Long.valueOf(product.validityDuration()));

			if (hours == 24) {
				return resources.getString(R.string.product_list_item_city_large);
			}

			return resources.getString(R.string.product_list_item_hours, String.valueOf(hours));
		}
		else if (ProductType.fromValue(product.productType()) == ProductType.CITY_PASS) {
			return resources.getString(R.string.product_list_item_city_pass, String.valueOf(TimeUnit.SECONDS.toHours(Long.valueOf(product.validityDuration()))));
		}
		else if (ProductType.fromValue(product.productType()) == ProductType.DSB_SUPPLEMENT) {
			return resources.getString(R.string.product_list_item_dsb_1_supplement);
		}
		else if (ProductType.fromValue(product.productType()) == ProductType.BICYCLE) {
			return resources.getString(R.string.product_list_item_bicycle);
		}
		else if (ProductType.fromValue(product.productType()) == ProductType.CREDITS && product.attributes() != null) {
			return resources.getString(R.string.product_list_item_credits, product.attributes().get("CREDITS_AMOUNT"));
		}

		return null;
	}

	/** Maps a {@link Product} entity to a {@link Product2}, or returns null if it can't be mapped. */
	public Product2 map(Product product) {
		ProductType type = ProductType.fromValue(product.productType());
		PassengerType passenger = PassengerType.fromValue(product.passengerType());
		String description = describeType(product);

		// The state is not part of this check; it is converted as is, and GetProductsUseCase later
		// keeps only ACTIVE products.
		if(type != null && passenger != null && description != null) {
			return Product2.newBuilder()
					.setId(product.id())
					.setName(product.name())
					.setTitle(description)
					.setProvider(product.provider())
					.setProductType(type)
					.setPassengerType(passenger)
					.setValidityDuration(product.validityDuration())
					.setAttributes(product.attributes())
					.setPrice(product.price())
					.setPriceVat(product.priceVat())
					.setPeriods(product.periods())
					.setState(Product2.ProductState.fromValue(product.state()))
					.build();
		}
		else {
			Timber.w("Product mapping failed. Invalid Product type or PassengerType. %s", product.toString());

		}

		return null;
	}
}
