package nl.vallano.wield.input;

/**
 * Splits input on whitespace. Tokens starting with "-" are flags, the others arguments.
 */
public class DefaultCommandLineParser implements CommandLineParser {
  @Override
  public CommandLineInput parse(String input) {
    String trimmed = input.trim();
    return parse(trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+"));
  }

  /**
   * "--name=value" gives a flag with a value, "-name" a bare switch.
   */
  @Override
  public CommandLineInput parse(String... arguments) {
    Arguments parsedArguments = new Arguments();
    Flags flags = new Flags();
    for (String argument : arguments) {
      if (!argument.startsWith("-")) {
        parsedArguments.add(argument);
        continue;
      }

      String[] flag = argument.replaceFirst("^-+", "").split("=", 2);
      flags.add(flag.length == 2 ? new Flag(flag[0], flag[1]) : new Flag(flag[0]));
    }

    return new CommandLineInput(parsedArguments, flags);
  }
}
