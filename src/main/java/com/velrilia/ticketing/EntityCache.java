/*
 * Local store of entities with ids, offering a count, bulk insert, a sequence offset, reads by id
 * or all, and clearing.
 */
package com.velrilia.ticketing;

import com.velrilia.ticketing.data.entity.HasId;

import java.util.List;

import rx.Completable;
import rx.Observable;

public interface EntityCache<T extends HasId> {
    long count();

    long putAll(List<T> productList);

    boolean setSequenceOffset(long offset);

    Observable<List<T>> getAll();

    Observable<T> getById(long id);

    Completable clear();
}
