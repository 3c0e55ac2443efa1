/*
 * Binds one command instance to its task method and to the providers that supply each of that
 * method's arguments. run stores the parsed input first, because the input, flag and argument
 * providers read it back through the getters while arguments are resolved; it then invokes the
 * method reflectively.
 */
package nl.vallano.wield;

import com.google.inject.Provider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import nl.vallano.wield.error.WieldException;
import nl.vallano.wield.input.Arguments;
import nl.vallano.wield.input.CommandLineInput;
import nl.vallano.wield.input.Flags;

class CommandDescriptor {
    private final Method action;
    private final Object instance;
    private final List<Provider<?>> parameters;
    private CommandLineInput commandLineInput;

    public CommandDescriptor(Method action, Object instance, List<Provider<?>> parameters) {
        this.action = action;
        this.instance = instance;
        this.parameters = parameters;
        // Lets private or otherwise inaccessible task methods be invoked.
        action.setAccessible(true);
    }

    public void run(CommandLineInput input) {
        this.commandLineInput = input;
        Object[] arguments = parameters.stream().map(Provider::get).toArray();

        try {
            action.invoke(instance, arguments);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Failed to run command: " + e.getMessage(), e);
        } catch (InvocationTargetException e) {
            handle(e);
        }
    }

    /**
     * Unwraps the exception thrown by the task. A WieldException is rethrown unchanged so callers
     * can catch its subtypes; anything else is wrapped with the task's message.
     */
    private void handle(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof WieldException) {
            throw (WieldException) cause;
        }

        throw new RuntimeException("Failed to run command: " + cause.getMessage(), e);
    }

    public CommandLineInput getCommandLineInput() {
        return this.commandLineInput;
    }

    /**
     * Valid only after run has stored the input; before that getCommandLineInput returns null.
     */
    public Arguments getArguments() {
        return getCommandLineInput().getArguments();
    }

    public Flags getFlags() {
        return getCommandLineInput().getFlags();
    }
}
