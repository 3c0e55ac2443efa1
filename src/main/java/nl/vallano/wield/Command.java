package nl.vallano.wield;

import com.google.inject.Singleton;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so reflection can find it on classes; it also carries Wieldable and Guice
 * Singleton.
 */
@Target(ElementType.TYPE)
@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@Wieldable
@Singleton
public @interface Command {

    /**
     * The name used to invoke this command
     */
    String value();

    /**
     * The description used to document this command
     */
    String description() default "";
}
