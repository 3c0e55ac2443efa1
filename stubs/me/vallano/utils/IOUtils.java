package me.vallano.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's own utility library, which no registry serves. It hands on to
 * commons-io.
 */
public class IOUtils {
  /**
   * Reads the whole stream as UTF-8 text.
   */
  public static String toString(InputStream stream) throws IOException {
    return org.apache.commons.io.IOUtils.toString(stream, StandardCharsets.UTF_8);
  }
}
