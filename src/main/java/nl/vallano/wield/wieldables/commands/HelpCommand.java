/*
 * Command "help", also reachable as "commands", that gathers the application's help lines and
 * writes them out as a single log entry.
 */
package nl.vallano.wield.wieldables.commands;

import nl.vallano.wield.WieldApplication;
import nl.vallano.wield.annotations.Alias;
import nl.vallano.wield.annotations.Command;
import nl.vallano.wield.annotations.CommandTask;

import org.slf4j.Logger;

/**
 * Default command line help command.
 */
@Command(value = "help", description = "Display this message")
@Alias("commands")
public class HelpCommand {
  @CommandTask
  public void displayHelp(Logger logger, WieldApplication application) {
    StringBuilder output = new StringBuilder();
    output.append("Available commands: \n");
    // Each entry from listHelp becomes one tab-indented line under the header, so two entries give
    // three lines in one message.
    application.listHelp().forEach(line -> output.append("\t").append(line).append("\n"));
    logger.info("{}", output);
  }
}
