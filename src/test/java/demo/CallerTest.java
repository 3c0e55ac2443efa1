/*
 * Tests Wield as a caller in another package uses it: a command with a name and two aliases, a
 * task whose parameters are all injected, a command that inherits its task, a Guice module binding
 * a String, and a Wieldable shared by the commands. Input lines go through Shell.run, and Greet
 * copies what each call received into a static list that run clears first. Tests then read that
 * list and the captured output. Counter.created is also static, so tests reset it before they
 * count.
 */
package demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Module;

import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import faulty.Broken;
import nl.vallano.wield.Shell;
import nl.vallano.wield.Wield;
import nl.vallano.wield.WieldApplication;
import nl.vallano.wield.annotations.Alias;
import nl.vallano.wield.annotations.Command;
import nl.vallano.wield.annotations.CommandTask;
import nl.vallano.wield.annotations.Wieldable;
import nl.vallano.wield.error.AnnotationMissingException;
import nl.vallano.wield.input.Arguments;
import nl.vallano.wield.input.CommandLineInput;
import nl.vallano.wield.input.Flags;
import nl.vallano.wield.wieldables.commands.HelpCommand;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;

/**
 * A caller's own commands, in the caller's own package, powered as a caller does.
 */
class CallerTest {
  /**
   * Binds String to "Hello", which is how the task's greeting parameter gets its value.
   */
  private static final Module GREETING = binder -> binder.bind(String.class).toInstance("Hello");

  @Wieldable
  static class Counter {
    /**
     * Counts constructions across every application built in this JVM, so a test must reset it
     * before checking.
     */
    static int created;
    int greetings;

    Counter() {
      created++;
    }
  }

  @Command(value = "greet", description = "Greets people")
  @Alias("hi")
  @Alias("hello")
  static class Greet {
    /**
     * Each entry holds the seven injected values in parameter order, then the computed times at
     * index 7.
     */
    static final List<Object[]> calls = new ArrayList<>();

    @CommandTask
    private void greet(Arguments arguments, Flags flags, CommandLineInput input, Logger logger,
        WieldApplication application, Counter counter, String greeting) {
      if (arguments.contains("fail")) {
        throw new IllegalStateException("cannot greet " + arguments);
      }
      // Without the flag, times is 1; "--times=2" gives 2.
      int times = flags.hasFlag("times") ? flags.get("times").intValue() : 1;
      counter.greetings++;
      // Recorded only after the fail check, so a failing call leaves no entry.
      calls.add(new Object[] {arguments, flags, input, logger, application, counter, greeting, times});
    }
  }

  /**
   * Not a command itself: Quiet gets its task only by extending this class.
   */
  static class Task {
    @CommandTask
    void run(Logger logger) {
      logger.info("quiet ran");
    }
  }

  @Command("quiet")
  static class Quiet extends Task {
  }

  /**
   * Clearing first makes index 0 the first call of this input; each call powers a new application.
   */
  private static String run(String input) {
    Greet.calls.clear();
    return Shell.run(input, () -> Wield.the(GREETING).power(Greet.class, Quiet.class, HelpCommand.class));
  }

  @Test
  void commandRunsUnderItsNameAndAliasesAndIsListedOnceAmongTheBuiltIns() {
    // The name and both aliases reach Greet, giving three calls.
    String output = run("greet\nhi\nhello\nquiet\nhelp\n");
    assertEquals(3, Greet.calls.size());
    assertTrue(output.contains("quiet ran"), output);
    // The aliases print sorted ("hello, hi") though declared as hi, hello. Exit is listed though
    // it is not passed to power. Quiet has no description.
    assertTrue(Pattern.compile("\texit\t+- Shuts down the application\n\t+Alias: \\[quit]\n"
        + "\tgreet\t+- Greets people\n\t+Alias: \\[hello, hi]\n"
        + "\thelp\t+- Display this message\n\t+Alias: \\[commands]\n"
        + "\tquiet\t+- No Description...\n\n").matcher(output).find(), output);
  }

  @Test
  void taskParametersAreInjected() {
    // Traced: arguments become [Ann, Bob], and flags become times=2 plus a bare loud, while the
    // full input keeps "greet" first.
    run("greet Ann Bob --times=2 -loud\n");
    Object[] call = Greet.calls.get(0);
    assertEquals(List.of("Ann", "Bob"), call[0]);
    Flags flags = (Flags) call[1];
    assertEquals(2, flags.size());
    assertFalse(flags.get("loud").hasValue());
    assertEquals(List.of("greet", "Ann", "Bob"), ((CommandLineInput) call[2]).getArguments());
    assertEquals(Greet.class.getName(), ((Logger) call[3]).getName());
    assertEquals(List.of("exit", "greet", "help", "quiet"),
        ((WieldApplication) call[4]).listCommands().stream().sorted().toList());
    assertEquals("Hello", call[6]);
    assertEquals(2, call[7]);
  }

  @Test
  void flagValuesAreReadAsTheirTypesAndBadValuesAreReported() {
    // The abc line fails and is not recorded, so entry 0 is the second line; "--name=a=b" splits
    // only at the first "=".
    String output = run("greet --times=abc\ngreet --times=2 --rate=0.5 --name=a=b\n");
    assertTrue(output.contains("Invalid input: Expected flag [times] to be an integer but found value [abc]."), output);
    Flags flags = (Flags) Greet.calls.get(0)[1];
    assertEquals(2L, flags.get("times").longValue());
    assertEquals(0.5, flags.get("rate").doubleValue());
    assertEquals(0.5f, flags.get("rate").floatValue());
    assertEquals("a=b", flags.get("name").stringValue());
  }

  @Test
  void failingTaskIsLoggedAndTheShellGoesOn() {
    String output = run("greet fail\ngreet\n");
    assertTrue(output.contains("Failed to run command [greet]: Failed to run command: cannot greet [fail]"), output);
    assertEquals(1, Greet.calls.size());
  }

  @Test
  void commandWithoutTaskFailsTheStart() {
    // The failure comes from power itself, so Shell.run throws instead of returning output.
    AnnotationMissingException e = assertThrows(AnnotationMissingException.class, () -> Shell.run("", Broken.class));
    assertTrue(e.getMessage().contains(Broken.class.getName()), e.getMessage());
  }

  @Test
  void wieldableIsCreatedOnceAtStartAndInjected() {
    Counter.created = 0;
    run("greet\ngreet\n");
    assertEquals(1, Counter.created);
    assertSame(Greet.calls.get(0)[5], Greet.calls.get(1)[5]);
    assertEquals(2, ((Counter) Greet.calls.get(1)[5]).greetings);
    Counter.created = 0;
    // Even with no input, building the application creates the Counter once.
    run("");
    assertEquals(1, Counter.created);
  }

  @Test
  void startRunsTheShellOnItsOwnThreadUntilStopped() throws Exception {
    // A pipe lets lines arrive while the shell thread is already reading; System.in is restored in
    // finally.
    InputStream in = System.in;
    PipedOutputStream lines = new PipedOutputStream();
    System.setIn(new PipedInputStream(lines));
    try {
      Greet.calls.clear();
      WieldApplication application = Wield.the(GREETING).power(Greet.class);
      Thread thread = application.start();
      assertTrue(thread != Thread.currentThread() && thread.isAlive());
      lines.write("greet\n".getBytes());
      lines.flush();
      // Polls for up to 500 × 10 ms, five seconds, for greet to run.
      for (int wait = 0; wait < 500 && Greet.calls.isEmpty(); wait++) {
        Thread.sleep(10);
      }
      application.stop();
      // After stop, one more line is sent so that a thread waiting for input can read it and the
      // join can finish.
      lines.write("\n".getBytes());
      thread.join(5000);
      assertFalse(thread.isAlive());
      assertEquals(1, Greet.calls.size());
    } finally {
      System.setIn(in);
    }
  }
}
