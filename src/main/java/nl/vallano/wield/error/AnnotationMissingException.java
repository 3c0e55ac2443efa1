package nl.vallano.wield.error;

/**
 * A required annotation, such as CommandTask, is missing from a class.
 */
public class AnnotationMissingException extends WieldableConfigurationException {
  public AnnotationMissingException(String message) {
    super(message);
  }
}
