/*
 * Marks a method with a tag that has no members and stays readable through reflection at runtime.
 */
package nl.vallano.wield;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CommandTask {
}
