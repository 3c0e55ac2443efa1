/*
 * Tags a type and stays visible at runtime; Command carries this tag, so annotation types use it
 * too.
 */
package nl.vallano.wield;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Wieldable {
}
