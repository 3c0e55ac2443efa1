/*
 * Holds the Guice modules given to Wield and builds shells and loggers from them. Each power call
 * builds a fresh injector from those modules plus the default module, so separate shells do not
 * share singletons.
 */
package nl.vallano.wield;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Wielder {
    private final List<Module> modules;

    Wielder(Module[] modules) {
        this.modules = Arrays.asList(modules);
    }

    public WieldApplication power(Class<?>... baseClasses) {
        Injector injector = buildInjector();
        return new WieldPowerApplication(injector, baseClasses);
    }

    public Logger logger() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Index 0 is getStackTrace and 1 is this method, so index 2 is the calling frame's class.
        return LoggerFactory.getLogger(stack[2].getClassName());
    }

    public Logger logger(String name) {
        return LoggerFactory.getLogger(name);
    }

    public Logger logger(Class<?> clazz) {
        return LoggerFactory.getLogger(clazz);
    }

    private Injector buildInjector() {
        // Copied first because Arrays.asList gives a fixed-size list, on which add would throw
        // UnsupportedOperationException.
        List<Module> modules = new ArrayList<>(this.modules);
        modules.add(new DefaultInjectionModule());

        return Guice.createInjector(modules.toArray(new Module[modules.size()]));
    }
}
