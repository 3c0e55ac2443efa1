/*
 * Unchecked base exception whose constructors pass a message, and optionally a cause, straight to
 * RuntimeException.
 */
package nl.vallano.wield.error;

/**
 * Base Wield exception.
 */
public abstract class WieldException extends RuntimeException {
  public WieldException(String message) {
    super(message);
  }

  public WieldException(String message, Throwable cause) {
    super(message, cause);
  }
}
