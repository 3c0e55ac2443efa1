package nl.vallano.wield.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as being a command that will be recognized by this command line application.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Wieldable
public @interface Command {
  /**
   * Name the command is typed as, e.g. "exit" or "help".
   */
  String value();

  /**
   * Empty when not set.
   */
  String description() default "";
}
