/*
 * Mutable list of argument strings; the copying constructor lets callers hand out independent
 * copies.
 */
package nl.vallano.wield.input;

import java.util.ArrayList;
import java.util.Collection;

/**
 * List of program arguments.
 */
public class Arguments extends ArrayList<String> {
  public Arguments() {
  }

  public Arguments(Collection<String> arguments) {
    super(arguments);
  }
}
