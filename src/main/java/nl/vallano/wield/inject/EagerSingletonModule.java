package nl.vallano.wield.inject;

import com.google.inject.AbstractModule;

import java.util.List;

/**
 * Binds each of the given classes as eager singletons.
 */
public class EagerSingletonModule extends AbstractModule {
  private final List<Class<?>> classes;

  /**
   * Listing a class twice makes Guice report a duplicate binding.
   */
  public EagerSingletonModule(List<Class<?>> classes) {
    this.classes = classes;
  }

  @Override
  protected void configure() {
    // Eager singletons are built when the injector is created, so constructor failures appear at
    // startup.
    classes.forEach(clazz -> bind(clazz).asEagerSingleton());
  }
}
