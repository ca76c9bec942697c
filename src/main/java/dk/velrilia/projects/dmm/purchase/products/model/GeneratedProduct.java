/*
 * Converts products to and from JSON with Moshi; apart from a pass-through constructor, the class
 * only adds the nested adapter. ProductJsonAdapter2 resolves one delegate adapter per field once,
 * from the Moshi instance given to its constructor, and toJson and fromJson just forward to
 * writeProduct and readProduct. Reading gathers field values into locals and ends by constructing
 * a ParcelableProduct, so AbstractProduct's null checks decide whether incomplete input is
 * accepted. Writing always emits the required fields and emits the three optional ones only when
 * they are non-null.
 */
package dk.velrilia.projects.dmm.purchase.products.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.velrilia.ticketing.data.entity.Money;
import com.velrilia.ticketing.data.entity.product.ProductPeriod;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

abstract class GeneratedProduct extends AbstractProduct {

    GeneratedProduct(long id, String name, String title, String provider, ProductType productType, PassengerType passengerType, String validityDuration, HashMap<String,String> attributes, Money price, Money priceVat, List<ProductPeriod> periods, ProductState state) {
        super(id, name, title, provider, productType, passengerType, validityDuration, attributes, price, priceVat, periods, state);
    }
    
    @SuppressWarnings("ALL")
    public static final class ProductJsonAdapter2
        extends JsonAdapter<Product2>
    {
    
        private final JsonAdapter<Long> idAdapter;
        private final JsonAdapter<String> nameAdapter;
        private final JsonAdapter<String> titleAdapter;
        private final JsonAdapter<String> providerAdapter;
        private final JsonAdapter<ProductType> productTypeAdapter;
        
        
        private final JsonAdapter<PassengerType> passengerTypeAdapter;
        private final JsonAdapter<String> validityDurationAdapter;
        private final JsonAdapter<HashMap<String,String>> attributesAdapter;
        private final JsonAdapter<Money> priceAdapter;
        private final JsonAdapter<Money> priceVatAdapter;
        private final JsonAdapter<List<ProductPeriod>> periodsAdapter;
        private final JsonAdapter<ProductState> stateAdapter;
        
        
        public ProductJsonAdapter2(Moshi moshi) {
            // Requested for the primitive long type. The adapter still yields a boxed Long, which
            // readProduct unboxes into its local.
            idAdapter = moshi.adapter(long.class);
            nameAdapter = moshi.adapter(String.class);
            titleAdapter = moshi.adapter(String.class);
            providerAdapter = moshi.adapter(String.class);
            productTypeAdapter = moshi.adapter(ProductType.class);
            
            passengerTypeAdapter = moshi.adapter(PassengerType.class);
            validityDurationAdapter = moshi.adapter(String.class);
            // Types.newParameterizedType passes the full generic type, so the map adapter here and
            // the list adapter below decode their elements as String and ProductPeriod rather than
            // as erased Object.
            attributesAdapter = moshi.adapter(Types.newParameterizedType(HashMap.class, String.class, String.class));
            priceAdapter = moshi.adapter(Money.class);
            priceVatAdapter = moshi.adapter(Money.class);
            periodsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ProductPeriod.class));
            stateAdapter = moshi.adapter(ProductState.class);
        }
        
        @Override
        public void toJson(JsonWriter writer, Product2 value) throws IOException {
            writeProduct(writer, value);
        }
        
        @Override
        public Product2 fromJson(JsonReader reader) throws IOException {
            return readProduct(reader);
        }
        
        public Product2 readProduct(JsonReader reader) throws IOException {
            // Expects the next token to be a JSON object. Fields may arrive in any order, and if a
            // name repeats, the last value wins.
            reader.beginObject();
            // id starts at 0 rather than null, so a missing or null id is never rejected and
            // produces a product with id 0.
            long id = 0;
            
            String name = null;
            String title = null;
            String provider = null;
            ProductType productType = null;
            PassengerType passengerType = null;
            String validityDuration = null;
            HashMap<String,String> attributes = null;
            Money price = null;
            Money priceVat = null;
            List<ProductPeriod> periods = null;
            ProductState state = null;
            
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // A JSON null is skipped for every field and leaves the local at its default. For
                // a required field such as "name": null, the ParcelableProduct constructor then
                // throws NullPointerException("Null name").
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch(_name) {
                    
                    case "id":
                        id = idAdapter.fromJson(reader);
                        break;
                    
                    
                    case "name":
                        name = nameAdapter.fromJson(reader);
                        break;
                    
                    case "title":
                        title = titleAdapter.fromJson(reader);
                        break;
                    
                    case "provider":
                        provider = providerAdapter.fromJson(reader);
                        break;
                    
                    case "productType":
                        productType = productTypeAdapter.fromJson(reader);
                        break;
                    
                    case "passengerType":
                        passengerType = passengerTypeAdapter.fromJson(reader);
                        break;
                    
                    case "validityDuration":
                        validityDuration = validityDurationAdapter.fromJson(reader);
                        break;
                    
                    case "attributes":
                        attributes = attributesAdapter.fromJson(reader);
                        break;
                    case "price":
                        price = priceAdapter.fromJson(reader);
                        break;
                    
                    case "priceVat":
                        priceVat = priceVatAdapter.fromJson(reader);
                        break;
                    
                    case "periods":
                        periods = periodsAdapter.fromJson(reader);
                        break;
                    
                    case "state":
                        state = stateAdapter.fromJson(reader);
                        break;
                    
                    // Unknown names have their value consumed, so the reader is positioned on the
                    // next name.
                    default:
                        reader.skipValue();
                        
                }
            }
            reader.endObject();
            // A required field that is unset surfaces here as NullPointerException from the
            // constructor chain, not as a JSON error.
            return new dk.velrilia.projects.dmm.purchase.products.model.ParcelableProduct(
                id,
                name,
                title,
                provider,
                productType,
                passengerType,
                validityDuration,
                attributes,
                price,
                priceVat,
                periods,
                state);
        }
        
        /**
         * Reads every value through the Product2 getters, so it works for any Product2
         * implementation. Required fields are written unconditionally, and optional fields are
         * left out entirely when null instead of being written as null, which readProduct treats
         * the same as a missing key.
         */
        public void writeProduct(JsonWriter writer, Product2 value) throws IOException {
            writer.beginObject();
            writer.name("id");
            idAdapter.toJson(writer, value.getId());        
            writer.name("name");
            nameAdapter.toJson(writer, value.getName());        
            writer.name("title");
            titleAdapter.toJson(writer, value.getTitle());        
            writer.name("provider");
            providerAdapter.toJson(writer, value.getProvider());        
            writer.name("productType");
            productTypeAdapter.toJson(writer, value.getProductType());        
            writer.name("passengerType");
            passengerTypeAdapter.toJson(writer, value.getPassengerType());        
            if (value.getValidityDuration() != null) {
                writer.name("validityDuration");
                validityDurationAdapter.toJson(writer, value.getValidityDuration());        
            }
            if (value.getAttributes() != null) {
                writer.name("attributes");
                attributesAdapter.toJson(writer, value.getAttributes());        
            }
            writer.name("price");
            priceAdapter.toJson(writer, value.getPrice());        
            writer.name("priceVat");
            priceVatAdapter.toJson(writer, value.getPriceVat());        
            if (value.getPeriods() != null) {
                writer.name("periods");
                periodsAdapter.toJson(writer, value.getPeriods());        
            }
            writer.name("state");
            stateAdapter.toJson(writer, value.getState());        
            writer.endObject();
        }
    
    }
}
