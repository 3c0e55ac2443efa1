/*
 * Runtime-visible annotation holding one alias name; repeating it on an element gathers the values
 * into Aliases.
 */
package nl.vallano.wield.annotations;

import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Repeatable(Aliases.class)
public @interface Alias {
  String value();
}
