/*
 * Builds and caches one target object per component class, using a handler that receives the class
 * and its annotation. load checks the class against the loader and calls the handler at most once
 * per class. getWhere searches only targets already built, so callers run loadAll first when
 * lookups must see every component.
 */
package nl.vallano.wield;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.stream.Stream;

class ComponentFactory<TAnnotation extends Annotation, TTarget> {
    private final Class<TAnnotation> annotation;
    private final ComponentLoader<?> componentLoader;
    private final ComponentFactoryHandler<TTarget, TAnnotation> handler;
    /**
     * Keyed by component class; as a HashMap it gives getWhere results in no fixed order.
     */
    private final Map<Class<?>, TTarget> instances = new HashMap<>();

    public ComponentFactory(Class<TAnnotation> annotation, ComponentLoader<TAnnotation> componentLoader, ComponentFactoryHandler<TTarget, TAnnotation> handler) {
        this.annotation = annotation;
        this.componentLoader = componentLoader;
        this.handler = handler;
    }

    public void loadAll() {
        componentLoader.getComponents().forEach(this::load);
    }

    public TTarget load(Class<?> clazz) {
        if (!componentLoader.getComponents().contains(clazz)) {
            throw new IllegalArgumentException("Unknown component " + clazz);
        }

        // Returns the cached target, so the handler, and any injection it performs, runs once per
        // class.
        if (instances.containsKey(clazz)) {
            return instances.get(clazz);
        }

        TAnnotation annotation = clazz.getAnnotation(this.annotation);
        TTarget target = handler.process(clazz, annotation);
        instances.put(clazz, target);

        return target;
    }

    public Stream<TTarget> getWhere(BiPredicate<Class<?>, TAnnotation> predicate) {
        // The annotation is read again from each class for the predicate rather than stored with
        // the target.
        return instances.entrySet().stream()
                .filter(entry -> predicate.test(entry.getKey(), entry.getKey().getAnnotation(annotation)))
                .map(Map.Entry::getValue);
    }

    @FunctionalInterface
    interface ComponentFactoryHandler<TTarget, TAnnotation extends Annotation> {
        TTarget process(Class<?> clazz, TAnnotation annotation);
    }
}
