package nl.vallano.wield.error;

/**
 * No command is known under the given name.
 */
public class CommandNotFoundException extends WieldException {
  private final String command;

  public CommandNotFoundException(String message, String command) {
    super(message);
    this.command = command;
  }

  public String getCommand() {
    return command;
  }
}
