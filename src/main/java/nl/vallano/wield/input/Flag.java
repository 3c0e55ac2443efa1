/*
 * A named command line flag whose optional string value can be read as text, boolean or number.
 * Every reader goes through getValue, so a flag without a value throws NoSuchElementException
 * whatever type is asked for. The numeric readers parse the string on each call and turn a
 * NumberFormatException into an IllegalUserInputException that names the flag and its value.
 */
package nl.vallano.wield.input;

import java.util.NoSuchElementException;

import nl.vallano.wield.error.IllegalUserInputException;

/**
 * A single Flag with optional value.
 */
public class Flag extends Number {
  private String name;
  /**
   * Null when the flag was given without a value; hasValue tests exactly this.
   */
  private String value;

  public Flag(String name) {
    this.name = name;
  }

  public Flag(String name, String value) {
    this(name);
    this.value = value;
  }

  public boolean hasValue() {
    return value != null;
  }

  public String getValue() {
    if (!hasValue()) {
      throw new NoSuchElementException("This flag has no value");
    }

    return value;
  }

  public String getName() {
    return name;
  }

  @Override
  public int intValue() {
    try {
      return Integer.parseInt(getValue());
    } catch (NumberFormatException e) {
      throw new IllegalUserInputException("Expected flag [" + getName() + "] to be an integer but found value [" + getValue() + "].", e);
    }
  }

  @Override
  public long longValue() {
    try {
      return Long.parseLong(getValue());
    } catch (NumberFormatException e) {
      throw new IllegalUserInputException("Expected flag [" + getName() + "] to be a long but found value [" + getValue() + "].", e);
    }
  }

  @Override
  public float floatValue() {
    try {
      return Float.parseFloat(getValue());
    } catch (NumberFormatException e) {
      throw new IllegalUserInputException("Expected flag [" + getName() + "] to be a float but found value [" + getValue() + "].", e);
    }
  }

  @Override
  public double doubleValue() {
    try {
      return Double.parseDouble(getValue());
    } catch (NumberFormatException e) {
      throw new IllegalUserInputException("Expected flag [" + getName() + "] to be a double but found value [" + getValue() + "].", e);
    }
  }

  public String stringValue() {
    return getValue();
  }

  /**
   * Unlike the numeric readers this never throws on bad text: any value other than "true" in any
   * case, such as "yes", yields false.
   */
  public boolean booleanValue() {
    return Boolean.parseBoolean(getValue());
  }
}
