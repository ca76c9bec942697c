/*
 * Holds the twelve product fields in final fields and supplies the shared getters, equality, hash
 * and text form for its subclasses. The constructor rejects null for every field except
 * validityDuration, attributes and periods, so those three are the only optional ones, and equals,
 * hashCode and toString handle their null case. AutoValueBuilder collects values through chained
 * setters, and build() checks the same required set before creating a ParcelableProduct, the
 * concrete subclass it returns.
 */
package dk.velrilia.projects.dmm.purchase.products.model;

import com.velrilia.ticketing.data.entity.Money;
import com.velrilia.ticketing.data.entity.product.ProductPeriod;

import java.util.HashMap;
import java.util.List;

abstract class AbstractProduct extends Product2 {

    private final long id;
    private final String name;
    private final String title;
    private final String provider;
    private final ProductType productType;
    private final PassengerType passengerType;
    private final String validityDuration;
    /**
     * The constructor stores the caller's map reference as it is and getAttributes returns that
     * same reference, so changing the map after construction also changes what equals and hashCode
     * see.
     */
    private final HashMap<String,String> attributes;
    private final Money price;
    private final Money priceVat;
    /**
     * Stored and returned as the same list reference that was passed in, like attributes.
     */
    private final List<ProductPeriod> periods;
    private final ProductState state;
    
    
    /**
     * Checks each required argument in parameter order and throws NullPointerException for the
     * first null one only: with both title and price null, the message is "Null title". id is a
     * primitive and needs no check.
     */
    AbstractProduct(long id, String name, String title, String provider, ProductType productType, PassengerType passengerType, String validityDuration, HashMap<String, String> attributes, Money price, Money priceVat, List<ProductPeriod> periods, ProductState state) {
    super();
    
        this.id = id;
        
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        
        if (provider == null) {
            throw new NullPointerException("Null provider");
        }
        this.provider = provider;
        
        if (productType == null) {
            throw new NullPointerException("Null productType");
        }
        this.productType = productType;
        
        if (passengerType == null) {
            throw new NullPointerException("Null passengerType");
        }
        this.passengerType = passengerType;
    
        // validityDuration, attributes and periods are accepted as null, so every reader of them
        // here and in the JSON and parcel writers must handle that case.
        this.validityDuration = validityDuration;
    
        this.attributes = attributes;
        
        if (price == null) {
            throw new NullPointerException("Null price");
        }
        this.price = price;
        
        if (priceVat == null) {
            throw new NullPointerException("Null priceVat");
        }
        this.priceVat = priceVat;
    
        this.periods = periods;
        
        if (state == null) {
            throw new NullPointerException("Null state");
        }
        this.state = state;
    }
    
    @Override
    public long getId() {
        return this.id;
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public String getTitle() {
        return this.title;
    }
    
    @Override
    public String getProvider() {
        return this.provider;
    }
    
    @Override
    public ProductType getProductType() {
        return this.productType;
    }
    
    
    
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any Product2, not just this class, and compares through its getters. The three
        // optional fields count as equal when both sides are null.
        if (obj instanceof Product2) {
            Product2 that = (Product2) obj;
            return (this.id == that.getId())
                && (this.name.equals(that.getName()))
                && (this.title.equals(that.getTitle()))
                && (this.provider.equals(that.getProvider()))
                && (this.productType.equals(that.getProductType()))
                && (this.passengerType.equals(that.getPassengerType()))
                && ((this.validityDuration == null) ? (that.getValidityDuration() == null) : this.validityDuration.equals(that.getValidityDuration()))
                && ((this.attributes == null) ? (that.getAttributes() == null) : this.attributes.equals(that.getAttributes()))
                && (this.price.equals(that.getPrice()))
                && (this.priceVat.equals(that.getPriceVat()))
                && ((this.periods == null) ? (that.getPeriods() == null) : this.periods.equals(that.getPeriods()))
                && (this.state.equals(that.getState()));
        }
        return false;
    }
    
    @Override
    public PassengerType getPassengerType() {
        return this.passengerType;
    }
    
    
    @Override
    public String getValidityDuration() {
        return this.validityDuration;
    }
    
    
    @Override
    public HashMap<String,String> getAttributes() {
        return this.attributes;
    }
    
    
    @Override
    public int hashCode() {
        int h$ = 1;
        // Mixes in each field by multiplying the running value by 1000003 and then xoring that
        // field's hash, so the order of the fields affects the result. An absent optional field
        // contributes 0.
        h$ *= 1000003;
        // Xors the high 32 bits of the long id into the low 32 bits before the compound ^= narrows
        // the result to int, so ids that differ only above bit 31 still change the hash.
        h$ ^= (this.id >>> 32) ^ this.id;
        h$ *= 1000003;
        h$ ^= this.name.hashCode();
        h$ *= 1000003;
        h$ ^= this.title.hashCode();
        h$ *= 1000003;
        h$ ^= this.provider.hashCode();
        h$ *= 1000003;
        h$ ^= this.productType.hashCode();
        h$ *= 1000003;
        h$ ^= this.passengerType.hashCode();
        h$ *= 1000003;
        h$ ^= (validityDuration == null) ? 0 : this.validityDuration.hashCode();
        h$ *= 1000003;
        h$ ^= (attributes == null) ? 0 : this.attributes.hashCode();
        h$ *= 1000003;
        h$ ^= this.price.hashCode();
        h$ *= 1000003;
        h$ ^= this.priceVat.hashCode();
        h$ *= 1000003;
        h$ ^= (periods == null) ? 0 : this.periods.hashCode();
        h$ *= 1000003;
        h$ ^= this.state.hashCode();
        return h$;
    }
    
    @Override
    public Money getPrice() {
        return this.price;
    }
    
    @Override
    public Money getPriceVat() {
        return this.priceVat;
    }
    
    
    @Override
    public List<ProductPeriod> getPeriods() {
        return this.periods;
    }
    
    
    @Override
    public ProductState getState() {
        return this.state;
    }
    
    
    @Override
    public String toString() {
        // Prints every field, including absent optional ones as "null", under the label
        // DotProduct.
        return "DotProduct"
            + "{"
            + "id=" + id
            + ", "
            + "name=" + name
            + ", "
            + "title=" + title
            + ", "
            + "provider=" + provider
            + ", "
            + "productType=" + productType
            + ", "
            + "passengerType=" + passengerType
            + ", "
            + "validityDuration=" + validityDuration
            + ", "
            + "attributes=" + attributes
            + ", "
            + "price=" + price
            + ", "
            + "priceVat=" + priceVat
            + ", "
            + "periods=" + periods
            + ", "
            + "state=" + state
            + "}";
    }
    
    /**
     * Setters only store a value and return this for chaining. No validation happens until
     * build().
     */
    static final class AutoValueBuilder extends ProductBuilder {
        
        
        /**
         * Boxed Long so that build() can tell an id that was never set (null) from an explicit 0.
         */
        private Long id;
        private String name;
        private String title;
        private String provider;
        private ProductType productType;
        private PassengerType passengerType;
        private String validityDuration;
        private HashMap<String,String> attributes;
        private Money price;
        private Money priceVat;
        private List<ProductPeriod> periods;
        private ProductState state;
        
        
        @Override
        public ProductBuilder setId(long id) {
            this.id = id;
            return this;
        }
        
        @Override
        public ProductBuilder setPrice(Money price) {
            this.price = price;
            return this;
        }
        
        @Override
        public ProductBuilder setState(ProductState state) {
            this.state = state;
            return this;
        }
        
        @Override
        public ProductBuilder setPassengerType(PassengerType passengerType) {
            this.passengerType = passengerType;
            return this;
        }
        
        @Override
        public ProductBuilder setProductType(ProductType productType) {
            this.productType = productType;
            return this;
        }
        
        @Override
        public ProductBuilder setName(String name) {
            this.name = name;
            return this;
        }
        
        @Override
        public ProductBuilder setAttributes(HashMap<String, String> attributes) {
            this.attributes = attributes;
            return this;
        }
        
        
        @Override
        public ProductBuilder setPeriods(List<ProductPeriod> periods) {
            this.periods = periods;
            return this;
        }
        
        @Override
        public Product2 build() {
            // Appends the name of each unset required property so that one exception reports all
            // of them. With name and price unset, the message is "Missing required properties:
            // name price".
            String missing = "";
            
            if (id == null) {
                missing += " id";
            }
            if (name == null) {
                missing += " name";
            }
            if (title == null) {
                missing += " title";
            }
            if (provider == null) {
                missing += " provider";
            }
            if (productType == null) {
                missing += " productType";
            }
            if (passengerType == null) {
                missing += " passengerType";
            }

            if (price == null) {
                missing += " price";
            }
            if (priceVat == null) {
                missing += " priceVat";
            }
            if (state == null) {
                missing += " state";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }

            // Unboxes id and passes everything to ParcelableProduct, whose constructor chain
            // repeats the null checks. validityDuration, attributes and periods may still be null
            // at this point.
            return new dk.velrilia.projects.dmm.purchase.products.model.ParcelableProduct(
                    this.id,
                    this.name,
                    this.title,
                    this.provider,
                    this.productType,
                    this.passengerType,
                    this.validityDuration,
                    this.attributes,
                    this.price,
                    this.priceVat,
                    this.periods,
                    this.state);
        }
        
        @Override
        public ProductBuilder setPriceVat(Money priceVat)           {
            this.priceVat = priceVat;
            return this;
        }
        
        @Override
        public ProductBuilder setTitle(String title)           {
            this.title = title;
            return this;
        }
        
        @Override
        public ProductBuilder setProvider(String provider)           {
            this.provider = provider;
            return this;
        }
        
        @Override
        public ProductBuilder setValidityDuration(String validityDuration)           {
            this.validityDuration = validityDuration;
            return this;
        }
        
    }
    
}
