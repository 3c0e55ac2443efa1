package nl.vallano.wield.wieldables.util;

import java.io.File;
import java.io.IOException;

/**
 * Directory class that represents the JVM working directory as set by {@code user.dir}.
 */
public class WorkingDirectory extends File {
  public WorkingDirectory() {
    super(System.getProperty("user.dir"));
  }

  /**
   * Changes the working directory.
   *
   * @param file the new working directory
   * @throws IOException if the new directory is not a directory.
   */
  public void set(File file) throws IOException {
    // Also false for paths that do not exist.
    if (!file.isDirectory()) {
      throw new IOException("The provided file is not a directory");
    }

    // The canonical form is stored so later lookups see a resolved absolute path.
    System.setProperty("user.dir", file.getCanonicalPath());
  }
}
