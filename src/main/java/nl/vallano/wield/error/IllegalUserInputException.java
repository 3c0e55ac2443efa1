package nl.vallano.wield.error;

/**
 * The user's input cannot be read as the command expects.
 */
public class IllegalUserInputException extends WieldException {
  public IllegalUserInputException(String message, Throwable cause) {
    super(message, cause);
  }
}
