/*
 * Checks, on a child JVM started through main, that a line runs in the working directory that was
 * set and prints to the console. Checks that WorkingDirectory rejects a plain file and keeps its
 * value. Checks that SystemProcess.get returns the Windows process when os.name starts with
 * "Windows".
 */
package nl.vallano.wield.wieldables.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import nl.vallano.wield.wieldables.util.WorkingDirectory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs on stubs/cmd.exe, which the build puts first on the test PATH.
 */
class WindowsSystemProcessTest {
  /**
   * Runs a line in a new JVM, so that what reaches its console can be read.
   */
  public static void main(String[] arguments) throws IOException {
    // Setting the directory first makes out.txt land in the temp directory.
    new WorkingDirectory().set(new File(arguments[0]));
    new WindowsSystemProcess().run(arguments[1]);
  }

  @Test
  void runsTheLineInTheWorkingDirectoryOnTheConsole(@TempDir Path directory) throws Exception {
    // Uses the same java binary and classpath, so the child finds this class and its main.
    Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "-cp", System.getProperty("java.class.path"), getClass().getName(),
        directory.toString(), "echo made > out.txt && echo reached").start();
    // Reads all output before waitFor, so a full pipe cannot block the child.
    String console = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(0, process.waitFor());
    // Only the second echo reaches the console; the first goes to out.txt.
    assertEquals("reached\n", console);
    assertTrue(directory.resolve("out.txt").toFile().isFile());
  }

  @Test
  void aFileIsNoWorkingDirectory(@TempDir Path directory) throws IOException {
    File before = new WorkingDirectory().getCanonicalFile();
    File file = directory.resolve("file").toFile();
    assertTrue(file.createNewFile());
    IOException e = assertThrows(IOException.class, () -> new WorkingDirectory().set(file));
    assertEquals("The provided file is not a directory", e.getMessage());
    // The failed set leaves the reported directory as it was before.
    assertEquals(before, new WorkingDirectory().getCanonicalFile());
  }

  @Test
  void windowsGetsItsProcess() {
    String osName = System.getProperty("os.name");
    try {
      // os.name is JVM-wide, so it is restored in finally.
      System.setProperty("os.name", "Windows 10");
      assertInstanceOf(WindowsSystemProcess.class, SystemProcess.get());
    } finally {
      System.setProperty("os.name", osName);
    }
  }
}
