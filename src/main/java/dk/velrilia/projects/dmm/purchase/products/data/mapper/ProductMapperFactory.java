/*
 * Dagger factory that creates a new ProductMapper on every get call, passing it the Application
 * from the wrapped provider so the mapper can read its Resources.
 */
package dk.velrilia.projects.dmm.purchase.products.data.mapper;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

/**
 * Factory for instances of {@link ProductMapper}.
 */
public final class ProductMapperFactory  implements Factory {
  private final Provider<Application> application;

  public ProductMapperFactory(Provider<Application> application) {
    assert application != null;
    this.application = application;
  }

  @Override 
  public ProductMapper get() {
    return new ProductMapper(application.get());
  }

  public static Factory<ProductMapper> create(Provider<Application> application) {  
    return new ProductMapperFactory(application);
  }
}
