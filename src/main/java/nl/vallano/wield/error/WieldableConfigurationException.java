package nl.vallano.wield.error;

/**
 * With the current configuration, the object will not work.
 */
public class WieldableConfigurationException extends WieldException {
  /**
   * Unchecked configuration failure; may wrap the underlying cause.
   */
  public WieldableConfigurationException(String message) {
    super(message);
  }

  public WieldableConfigurationException(String message, Throwable cause) {
    super(message, cause);
  }
}
