package nl.vallano.wield.wieldables.services;

import java.io.IOException;

/**
 * Runs a line in the system shell of the platform.
 */
public interface SystemProcess {
  void run(String line) throws IOException;

  /**
   * The process executor of this platform, or null where Wield has none.
   */
  static SystemProcess get() {
    if (System.getProperty("os.name").startsWith("Windows")) {
      return new WindowsSystemProcess();
    }

    return null;
  }
}
