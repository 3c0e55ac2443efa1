package nl.vallano.wield.input;

import com.google.inject.ImplementedBy;

/**
 * Parses generic String command line input into more usable arguments and flags.
 */
@ImplementedBy(DefaultCommandLineParser.class)
public interface CommandLineParser {
  CommandLineInput parse(String input);

  CommandLineInput parse(String... arguments);
}
