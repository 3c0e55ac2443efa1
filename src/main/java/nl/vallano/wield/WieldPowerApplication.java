/*
 * Runs an interactive shell on standard input. Each line is parsed, its first argument is matched
 * against command names and aliases among the built descriptors, and the match runs with the
 * parsed input. A line matching no command is passed whole to the injected SystemProcess when one
 * exists. Errors from one command are logged and the loop continues; it ends when stop sets the
 * volatile flag or reading input fails.
 */
package nl.vallano.wield;

import com.google.inject.Injector;

import java.io.IOException;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.Scanner;

import nl.vallano.wield.annotations.Alias;
import nl.vallano.wield.annotations.Command;
import nl.vallano.wield.error.CommandNotFoundException;
import nl.vallano.wield.error.IllegalUserInputException;
import nl.vallano.wield.input.CommandLineInput;
import nl.vallano.wield.input.CommandLineParser;
import nl.vallano.wield.wieldables.services.SystemProcess;

import org.slf4j.Logger;

class WieldPowerApplication extends AbstractWieldApplication {

    private final CommandLineParser parser;
    private final SystemProcess systemProcess;
    /**
     * Static logger that hides the inherited instance LOGGER, so logging in this class uses a
     * logger named after this class.
     */
    private static final Logger LOGGER = Wield.the().logger();
    private volatile boolean shouldStop;

    public WieldPowerApplication(Injector injector, Class<?>... baseClasses) {
        super(injector, baseClasses);
        // Read from the child injector the parent constructor built, which is available only after
        // super returns.
        this.parser = getInjector().getInstance(CommandLineParser.class);
        // When this is null, unknown commands are rethrown rather than run as system commands.
        this.systemProcess = getInjector().getInstance(SystemProcess.class);
    }

    @Override
    public void run(String... args) {
        super.run(args);

        // Every descriptor is built before the first line is read, since getWhere searches only
        // built descriptors.
        getCommandFactory().loadAll();

        // The returned list is ignored; the call fills the help cache up front.
        listHelp();
        // Reset so the shell can run again after an earlier stop.
        shouldStop = false;

        Scanner scanner = new Scanner(System.in);
        // The flag is checked between lines, so stop takes effect only after the blocking nextLine
        // returns and that line's command finishes.
        while (!shouldStop) {
            doRunIteration(scanner);
        }
    }

    @Override
    public void stop() {
        shouldStop = true;
    }

    private void doRunIteration(Scanner scanner) {
        try {
            runIteration(scanner);
        } catch (NoSuchElementException | IllegalArgumentException e) {
            LOGGER.debug("Input stream has stopped.", e);
            shouldStop = true;
        } catch (CommandNotFoundException e) {
            // An unknown command that the system process could not take is logged and the shell
            // keeps reading.
            LOGGER.error("Command [" + e.getCommand() + "] could not be found.", e);
        }
    }

    private void runIteration(Scanner scanner) {
        System.out.print("> ");
        String line = scanner.nextLine();

        CommandLineInput commandLineInput = parser.parse(line);
        // A blank line parses to no arguments and simply prompts again.
        if (commandLineInput.getArguments().isEmpty()) {
            return;
        }

        String commandName = commandLineInput.getArguments().get(0);
        CommandDescriptor descriptor = getDescriptor(commandName, line);

        // Null means the line was not a command and was handed to the system process instead.
        if (descriptor == null) {
            return;
        }

        runCommand(descriptor, commandLineInput, commandName);
    }

    private void runCommand(CommandDescriptor descriptor, CommandLineInput commandLineInput, String commandName) {

        try {
            descriptor.run(commandLineInput);
        } catch (IllegalUserInputException e) {
            LOGGER.error("Invalid input: " + e.getMessage(), e);
        } catch (Exception e) {
            LOGGER.error("Failed to run command [" + commandName + "]: " + e.getMessage(), e);
        }
    }

    private CommandDescriptor getDescriptor(String commandName, String inputLine) {
        try {
            // Searches built descriptors for a primary name or alias equal to the first argument;
            // if several match, findAny picks any one.
            return getCommandFactory()
                    .getWhere((clazz, annotation) -> matchesName(clazz, annotation, commandName))
                    .findAny()
                    .orElseThrow(() -> new CommandNotFoundException("No command with name [" + commandName + "] was found", commandName));
        } catch (CommandNotFoundException e) {
            handle(e, inputLine);
            return null;
        }
    }

    private boolean matchesName(Class<?> clazz, Command command, String name) {
        // Exact, case-sensitive String comparison: for name ls, a command named ls or having alias
        // ls matches, but LS does not.
        return command.value().equals(name)
            || Arrays.stream(clazz.getAnnotationsByType(Alias.class))
                    .anyMatch(a -> a.value().equals(name));
    }

    private void handle(CommandNotFoundException e, String inputLine) {
        if (systemProcess == null) {
            throw e;
        }

        try {
            // The full raw line, not just the command name, goes to the system process. If that
            // fails with IOException, the original not-found exception is rethrown for
            // doRunIteration to log.
            systemProcess.run(inputLine);
        } catch (IOException e1) {
            LOGGER.debug("Failed to run system command [" + inputLine + "]", e1);
            throw e;
        }
    }

}
