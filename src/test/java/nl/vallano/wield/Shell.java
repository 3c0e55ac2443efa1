/*
 * Swaps standard input for the given text, and both output and error for one shared capture. It
 * then builds and runs the application and restores all three streams, even when building throws.
 * Finally it returns the captured text.
 */
package nl.vallano.wield;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

/**
 * Runs a shell on the given standard input and returns what it printed and logged, in order.
 */
public class Shell {
    public static String run(String input, Class<?>... baseClasses) {
        // The shortest path: no modules, only the given classes.
        return run(input, () -> Wield.the().power(baseClasses));
    }

    public static String run(String input, Supplier<WieldApplication> application) {
        InputStream in = System.in;
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Autoflush, and one stream shared by out and err, keep printed and logged lines in their
        // true order.
        PrintStream capture = new PrintStream(output, true);
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            System.setOut(capture);
            System.setErr(capture);
            // The supplier is called only after the swap, so output during power is captured too.
            application.get().run();
        } finally {
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        return output.toString(StandardCharsets.UTF_8);
    }
}
