/*
 * Builds the shared part of a command shell. It scans the given packages for classes carrying
 * Wieldable, keeps those that also carry Command, and registers every Wieldable as an eager
 * singleton in a child injector that also binds WieldApplication to this object. Commands become
 * CommandDescriptor objects only when the command factory loads them; its handler resolves the
 * instance and its CommandTask method and wires one provider per parameter. The injector field is
 * assigned last in the constructor, and buildCommand is only reached through factory loads after
 * construction. Subclasses supply the input loop and stop.
 */
package nl.vallano.wield;

import com.google.inject.Injector;
import com.google.inject.Provider;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.vallano.utils.IOUtils;

import nl.vallano.wield.annotations.Alias;
import nl.vallano.wield.annotations.Command;
import nl.vallano.wield.annotations.CommandTask;
import nl.vallano.wield.annotations.Wieldable;
import nl.vallano.wield.error.AnnotationMissingException;
import nl.vallano.wield.inject.BindToInstanceModule;
import nl.vallano.wield.inject.BindToProviderModule;
import nl.vallano.wield.inject.EagerSingletonModule;
import nl.vallano.wield.input.Arguments;
import nl.vallano.wield.input.CommandLineInput;
import nl.vallano.wield.input.Flags;

import org.apache.commons.lang3.StringUtils;
import org.reflections.Reflections;
import org.slf4j.Logger;

abstract class AbstractWieldApplication implements WieldApplication {
    /**
     * Wield's logger() names the logger after the calling frame's class. This initializer runs
     * inside this class's constructor, so the name is AbstractWieldApplication, not the subclass.
     */
    protected final Logger LOGGER = Wield.the().logger();
    private final Injector injector;
    private final ComponentLoader<Command> commands;
    private final ComponentFactory<Command, CommandDescriptor> commandFactory;
    /**
     * Filled on the first listHelp call and reused afterwards.
     */
    private List<String> cachedCommandsDescription;

    public AbstractWieldApplication(Injector injector, Class<?>... baseClasses) {
        printBanner();
        LOGGER.debug("Scanning context for Wieldables...");

        // One scanner per distinct base class package. Each also takes in the package of Wieldable,
        // so that it reads which annotation types carry Wieldable.
        Reflections[] reflections = Arrays.stream(baseClasses)
                .map(Class::getPackage)
                .map(Package::getName)
                .distinct()
                .map(packageName -> new Reflections(packageName, Wieldable.class.getPackage().getName()))
                .toArray(Reflections[]::new);

        // With no base classes the stream is empty, so a single scanner built with no package
        // arguments is used instead.
        if (reflections.length == 0) {
            reflections = new Reflections[]{new Reflections()};
        }

        ComponentLoader<Wieldable> wieldables = new ComponentLoader<>(Wieldable.class, reflections);
        // Commands are taken only from classes already found as Wieldables, in the same order. A
        // Command class that the scan does not report as Wieldable is never registered.
        commands = new ComponentLoader<>(Command.class, wieldables);

        // buildCommand is only passed here, not called; it reads the injector field, which is
        // assigned below.
        commandFactory = new ComponentFactory<>(Command.class, commands, this::buildCommand);

        // Every Wieldable is created while this child injector is built. Any of them may receive
        // WieldApplication, which is bound to this object before the subclass constructor body has
        // run.
        this.injector = injector.createChildInjector(
                new EagerSingletonModule(wieldables.getComponents()),
                new BindToInstanceModule<>(WieldApplication.class, this)
        );
    }

    /**
     * Resolves the command object through the injector and finds its task method. It then creates
     * the descriptor around a list that is still empty and fills it afterwards with one provider
     * per task parameter, in parameter order; the descriptor sees these additions because it keeps
     * the same list object.
     */
    private CommandDescriptor buildCommand(Class<?> clazz, Command annotation) {

        Object commandInstance = injector.getInstance(clazz);
        Method commandTask = getCommandTaskMethod(commandInstance.getClass());

        List<Provider<?>> suppliers = new ArrayList<>();

        CommandDescriptor descriptor = new CommandDescriptor(commandTask, commandInstance, suppliers);
        // The CommandLineInput, Flags and Arguments providers read the descriptor's input at call
        // time, so they work only after CommandDescriptor.run has stored it. The Arguments binding
        // drops the first element, the command name: for input copy a b the task gets [a, b].
        Injector commandSupplierInjector = injector.createChildInjector(
                new BindToInstanceModule<>(Logger.class, Wield.the().logger(commandInstance.getClass())),
                new BindToProviderModule<>(CommandLineInput.class, descriptor::getCommandLineInput),
                new BindToProviderModule<>(Flags.class, descriptor::getFlags),
                new BindToProviderModule<>(Arguments.class, () -> new Arguments(descriptor.getArguments().subList(1, descriptor.getArguments().size()))));

        for (Class<?> methodParam : commandTask.getParameterTypes()) {
            suppliers.add(commandSupplierInjector.getProvider(methodParam));
        }

        return descriptor;
    }

    @Override
    public Thread start(String... arguments) {
        // As a daemon thread it does not keep the JVM alive once all non-daemon threads have
        // ended.
        Thread thread = new Thread(() -> this.run(arguments));
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    @Override
    public void run(String... arguments) {
        // Only names the current thread after the concrete class; subclasses call this first and
        // then run their own loop.
        Thread.currentThread().setName(getClass().getSimpleName());
    }

    private void printBanner() {
        // An IOException from reading or closing is logged and swallowed, so a banner problem does
        // not stop construction.
        try (InputStream stream = getClass().getResourceAsStream("/banner.txt")) {
            LOGGER.info("\n" + IOUtils.toString(stream));
        } catch (IOException e) {
            LOGGER.error("Failed to display banner", e);
        }
    }

    protected ComponentFactory<Command, CommandDescriptor> getCommandFactory() {
        return commandFactory;
    }

    /**
     * Walks from the class up through its superclasses and returns the first declared method
     * carrying CommandTask, so a subclass's task wins over an inherited one. getDeclaredMethods
     * has no fixed order, so with several tasks in one class the choice is not defined; interfaces
     * are not searched.
     */
    private Method getCommandTaskMethod(Class<?> clazz) {
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(CommandTask.class)) {
                    return method;
                }
            }
        }

        throw new AnnotationMissingException("No CommandTask annotation was found on [" + clazz + "] Could not configure command.");
    }

    @Override
    public List<String> listCommands() {
        // Primary names only, in discovery order and unsorted; aliases are not included.
        return commands.map(Command::value);
    }

    @Override
    public List<String> listHelp() {
        if (cachedCommandsDescription == null) {
            // Sorted by primary name with String.compareTo, so ordering is case-sensitive, with
            // uppercase before lowercase.
            cachedCommandsDescription = commands.getComponents().stream()
                    .sorted((a, b) -> a.getAnnotation(Command.class).value().compareTo(b.getAnnotation(Command.class).value()))
                    .map(this::buildDescription)
                    .collect(Collectors.toList());
        }

        return cachedCommandsDescription;
    }

    /**
     * Produces one help entry: the name padded with tabs toward column 30, then a dash and the
     * description, plus an indented alias line when aliases exist.
     */
    private String buildDescription(Class<?> commandClass) {
        Command command = commandClass.getAnnotation(Command.class);

        StringBuilder output = new StringBuilder();
        output.append(command.value());

        final int assumedMaxLength = 30;
        // Tab count is (30 - name length) / 4 with integer division. A name of length 4 gets 6
        // tabs and one of length 27 gets 0; a name of 30 or more makes the count zero or negative,
        // so no tabs are added.
        for (int i = 0, tabCount = (assumedMaxLength - output.length()) / 4; i < tabCount; i++) {
            output.append("\t");
        }
        output.append("- ");

        // An empty description prints a placeholder instead.
        if (command.description().isEmpty()) {
            output.append("No Description...");
        } else {
            output.append(command.description());
        }

        Alias[] aliases = commandClass.getAnnotationsByType(Alias.class);
        // Aliases are listed alphabetically, whatever their declaration order.
        Arrays.sort(aliases, (a, b) -> a.value().compareTo(b.value()));
        if (aliases.length != 0) {
            output.append("\n");
            // Runs from 0 through 30 / 4 + 1 = 8 inclusive, giving 9 tabs before the alias list.
            for (int i = 0; i <= (assumedMaxLength / 4) + 1; i++) {
                output.append("\t");
            }

            output.append("Alias: [");
            output.append(StringUtils.join(Arrays.stream(aliases).map(Alias::value).toArray(), ", "));
            output.append("]");
        }

        return output.toString();
    }

    protected Injector getInjector() {
        return injector;
    }
}
