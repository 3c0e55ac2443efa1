/*
 * Guice module that, once installed, binds the stored class to the one instance given at
 * construction, so every injection of that class receives that same object.
 */
package nl.vallano.wield.inject;

import com.google.inject.AbstractModule;

/**
 * Binds a specific instance as a given class.
 */
public class BindToInstanceModule<T> extends AbstractModule {
  private final Class<T> clazz;
  private final T        instance;

  public BindToInstanceModule(Class<T> clazz, T instance) {
    this.clazz = clazz;
    this.instance = instance;
  }

  @Override
  protected void configure() {
    bind(clazz).toInstance(instance);
  }
}
