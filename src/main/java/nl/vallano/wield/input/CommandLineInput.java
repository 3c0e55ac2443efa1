/*
 * Holds parsed arguments and flags; both getters return fresh lists, so callers may change them
 * without altering this object, though Flag objects inside are shared.
 */
package nl.vallano.wield.input;

/**
 * Parsed command line input
 */
public class CommandLineInput {
  private final Arguments arguments;
  private final Flags     flags;

  public CommandLineInput(Arguments arguments, Flags flags) {
    this.arguments = arguments;
    this.flags = flags;
  }

  public Flags getFlags() {
    return new Flags(flags);
  }

  public Arguments getArguments() {
    return new Arguments(arguments);
  }
}
