package nl.vallano.wield.wieldables.services;

import java.io.IOException;

import nl.vallano.wield.wieldables.util.WorkingDirectory;

/**
 * Base process executor.
 */
abstract class AbstractSystemProcess implements SystemProcess {
  /**
   * Builds a basic {@link ProcessBuilder} to execute processes through.
   */
  protected ProcessBuilder builder() throws IOException {
    // Canonicalising can throw IOException; a fresh builder is made for every process.
    return new ProcessBuilder().directory(new WorkingDirectory().getCanonicalFile());
  }
}
