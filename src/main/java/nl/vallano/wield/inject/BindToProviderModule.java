/*
 * Guice module that binds the stored class to the given provider, so each injection of that class
 * is resolved by calling the provider, which then decides whether objects are shared.
 */
package nl.vallano.wield.inject;

import com.google.inject.AbstractModule;
import com.google.inject.Provider;

/**
 * Binds a specific provider as a given class.
 */
public class BindToProviderModule<T> extends AbstractModule {
  private final Class<T>   clazz;
  private final Provider<T> provider;

  public BindToProviderModule(Class<T> clazz, Provider<T> provider) {
    this.clazz = clazz;
    this.provider = provider;
  }

  @Override
  protected void configure() {
    bind(clazz).toProvider(provider);
  }
}
