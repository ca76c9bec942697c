/*
 * Pairs a count with a ProductConfiguration through two abstract accessors.
 */
package com.velrilia.ticketing.data.entity.order;

public abstract class OrderItem {

    public abstract int count();
    public abstract ProductConfiguration product();

}
