/*
 * Runtime-visible container that holds the values when Alias is repeated on one element.
 */
package nl.vallano.wield.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Aliases {
  Alias[] value();
}
