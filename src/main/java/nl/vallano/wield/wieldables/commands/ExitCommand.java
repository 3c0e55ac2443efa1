/*
 * Command named "exit", also reachable as "quit", whose task method takes the running application
 * and calls its stop method.
 */
package nl.vallano.wield.wieldables.commands;

import nl.vallano.wield.WieldApplication;
import nl.vallano.wield.annotations.Alias;
import nl.vallano.wield.annotations.Command;
import nl.vallano.wield.annotations.CommandTask;

@Command(value = "exit", description = "Shuts down the application")
@Alias("quit")
public class ExitCommand {
  @CommandTask
  public void exit(WieldApplication application) {
    application.stop();
  }
}
