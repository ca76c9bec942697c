/*
 * Holds a product id, a quantity and an optional String-to-String attribute map, and gives them
 * value semantics. Two configurations are equal when id and quantity match and the maps are equal
 * or both null. OrderItem's equals and hashCode rely on these methods for its product.
 */
package com.velrilia.ticketing.data.entity.order;

import java.util.HashMap;

abstract class $AutoValue_ProductConfiguration extends ProductConfiguration {

  private final long productId;
  private final int quantity;
  private final HashMap<String, String> itemAttributes;

  $AutoValue_ProductConfiguration(
      long productId,
      int quantity,
      HashMap<String, String> itemAttributes) {
    this.productId = productId;
    this.quantity = quantity;
    this.itemAttributes = itemAttributes;
  }

  @Override
  public long productId() {
    return productId;
  }

  @Override
  public int quantity() {
    return quantity;
  }

  @Override
  public HashMap<String, String> itemAttributes() {
    return itemAttributes;
  }

  @Override
  public String toString() {
    return "ProductConfiguration{"
        + "productId=" + productId + ", "
        + "quantity=" + quantity + ", "
        + "itemAttributes=" + itemAttributes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductConfiguration) {
      ProductConfiguration that = (ProductConfiguration) o;
      return (this.productId == that.productId())
           && (this.quantity == that.quantity())
           && ((this.itemAttributes == null) ? (that.itemAttributes() == null) : this.itemAttributes.equals(that.itemAttributes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The long id is folded to int as in Long.hashCode, quantity is mixed in directly, and a null
    // map adds 0; for id 7 the first step gives 1000003 ^ 7 = 1000004.
    h ^= (this.productId >>> 32) ^ this.productId;
    h *= 1000003;
    h ^= this.quantity;
    h *= 1000003;
    h ^= (itemAttributes == null) ? 0 : this.itemAttributes.hashCode();
    return h;
  }

}
