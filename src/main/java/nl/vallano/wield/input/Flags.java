/*
 * List of parsed flags with lookup by exact, case-sensitive name; the copy constructor backs the
 * getter in CommandLineInput.
 */
package nl.vallano.wield.input;

import java.util.ArrayList;
import java.util.NoSuchElementException;

/**
 * List of command line flags.
 */
public class Flags extends ArrayList<Flag> {
  public Flags() {
  }

  public Flags(Flags flags) {
    super(flags);
  }

  public boolean hasFlag(String flag) {
    return this.stream().anyMatch(f -> f.getName().equals(flag));
  }

  /**
   * When several flags share the name, any one of them may be returned; when none matches,
   * NoSuchElementException is thrown.
   */
  public Flag get(String name) {
    return this.stream()
        .filter(f -> f.getName().equals(name))
        .findAny()
        .orElseThrow(() -> new NoSuchElementException("Flag [" + name + "] is not present"));
  }
}
