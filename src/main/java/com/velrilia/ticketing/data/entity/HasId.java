/*
 * A type that exposes a long identifier through id().
 */
package com.velrilia.ticketing.data.entity;

public interface HasId {

    long id();

}
