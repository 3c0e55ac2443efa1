/*
 * Runs a command line through cmd.exe /c in the directory set by the base builder, sharing this
 * JVM's console streams and blocking until the process ends.
 */
package nl.vallano.wield.wieldables.services;

import java.io.IOException;

/**
 * Windows process executor.
 */
class WindowsSystemProcess extends AbstractSystemProcess {
  /**
   * {@inheritDoc}
   */
  @Override
  public void run(String line) throws IOException {
    ProcessBuilder processBuilder = builder().command("cmd.exe", "/c", line)
        .inheritIO();
    try {
      processBuilder.start().waitFor();
    } catch (InterruptedException e) {
      throw new IOException("Failed to wait for process to end", e);
    }
  }
}
