/*
 * Holds the mutable data shared by the screens of one purchase: the chosen product, the payment
 * method, product configurations and the resulting ticket id. Every field starts unset except the
 * configuration list.
 */
package dk.velrilia.projects.dmm.purchase.flow;

import com.velrilia.ticketing.data.entity.order.ProductConfiguration;

import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;

import java.util.ArrayList;
import java.util.List;

public class PurchaseState {

    private Product2 product;

    private DotPaymentMethod paymentMethod;

    /**
     * Starts as an empty list, so the getter returns non-null unless a caller passes null to the
     * setter. The setter stores the given list itself rather than a copy.
     */
    List<ProductConfiguration> productConfigurations = new ArrayList<>();

    /**
     * Boxed so that null can mean no ticket yet; it stays null until setTicketId is called.
     */
    private Long ticketId;

    public Product2 getProduct() {
        return product;
    }

    public void setPaymentMethod(final DotPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setProduct(final Product2 product) {
        this.product = product;
    }

    public void setTicketId(final Long ticketId) {
        this.ticketId = ticketId;
    }

    public void setProductConfigurations(final List<ProductConfiguration> productConfigurations) {
        this.productConfigurations = productConfigurations;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public List<ProductConfiguration> getProductConfigurations() {
        return productConfigurations;
    }

    /**
     * Returns null until setPaymentMethod has been called; the flow controller calls getType on
     * this result.
     */
    public DotPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

}
