package nl.vallano.wield;

import com.google.inject.Module;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches one Wielder per list of modules.
 */
public class Wield {
    private static Map<List<Module>, Wielder> wielders = new HashMap<>();

    public static Wielder the(Module... modules) {
        // Keyed by content so repeated calls with the same modules share one Wielder
        List<Module> key = Arrays.asList(modules.clone());
        Wielder wielder = wielders.get(key);

        if (wielder == null) {
            wielder = a(modules);
            wielders.put(key, wielder);
        }

        return wielder;
    }

    public static Wielder a(Module... modules) {
        return new Wielder(modules);
    }

    /**
     * Starts the shell with the built-in commands.
     */
    public static void main(String... arguments) {
        the().power(Wield.class).run(arguments);
    }

}
