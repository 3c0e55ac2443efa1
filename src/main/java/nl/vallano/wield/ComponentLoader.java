/*
 * Collects the classes carrying one annotation type, either from Reflections scanners or by
 * filtering another loader's list. It exposes them read-only, with helpers that map each class's
 * annotation to a value. Loaders chain: a second loader keeps only the first loader's classes that
 * also carry its own annotation, in the same order.
 */
package nl.vallano.wield;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.reflections.Reflections;

/**
 * Ordered list of classes carrying the annotation, gathered from scanners or from other loaders.
 * A class that overlapping scanners both find is kept once.
 */
class ComponentLoader<T extends Annotation> {
    private final List<Class<?>> components = new ArrayList<>();
    private final Class<T> annotation;

    public ComponentLoader(Class<T> annotation, Reflections... sources) {
        this.annotation = annotation;
        Arrays.stream(sources).forEach(this::load);
    }

    public ComponentLoader(Class<T> annotation, ComponentLoader<?>... sources) {
        this.annotation = annotation;
        Arrays.stream(sources).forEach(this::load);
    }

    public void load(Reflections source) {
        // Annotation types that carry the annotation are dropped so only ordinary classes remain.
        // The contains check skips classes an earlier scanner already added; one scan returns a
        // Set, so it holds no repeats itself.
        components.addAll(source.getTypesAnnotatedWith(annotation)
                .stream()
                .filter(c -> !c.isAnnotation())
                .filter(c -> !components.contains(c))
                .collect(Collectors.toList()));
    }

    public void load(ComponentLoader<?> source) {
        // Keeps a class when getAnnotation finds the annotation on it, directly or through an
        // inherited annotation, and preserves the source's order.
        components.addAll(source.getComponents()
                .stream()
                .filter(c -> c.getAnnotation(annotation) != null)
                .collect(Collectors.toList()));
    }

    public List<Class<?>> getComponents() {
        // A read-only view, not a copy, so later loads show through it.
        return Collections.unmodifiableList(components);
    }

    /**
     * Both map variants give one result per class, in component order.
     */
    public <R> List<R> map(Function<T, R> function) {
        return getComponents().stream()
                .map(c -> function.apply(c.getAnnotation(annotation)))
                .collect(Collectors.toList());
    }

    public <R> List<R> map(ClassAnnotationFunction<T, R> function) {
        return getComponents().stream()
                .map(c -> function.apply(c, c.getAnnotation(annotation)))
                .collect(Collectors.toList());
    }

    @FunctionalInterface
    interface ClassAnnotationFunction<A, R> {
        R apply(Class<?> clazz, A annotation);
    }
}
