/*
 * Runs Wield with only its built-ins through Shell and checks the printed text: banner before
 * prompt, help listing, exit, unknown commands and blank lines.
 */
package nl.vallano.wield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class ShellTest {
    private static int count(String text, String part) {
        // A limit of -1 keeps trailing empty pieces, so a match at the very end counts: "a> b> "
        // splits into [a, b, ""], giving 2.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    void startLogsTheBannerThenPrompts() {
        String output = Shell.run("", Wield.class);
        assertTrue(output.indexOf("Wield") < output.indexOf("> "), output);
    }

    @Test
    void helpAndItsAliasListTheBuiltInsSortedWithAliases() {
        String output = Shell.run("help\ncommands\n", Wield.class);
        assertEquals(2, count(output, "Available commands:"), output);
        Matcher help = Pattern.compile("\texit\t+- Shuts down the application\n\t+Alias: \\[quit]\n"
                + "\thelp\t+- Display this message\n\t+Alias: \\[commands]\n").matcher(output);
        // Two finds in a row prove that help and commands each printed the full listing.
        assertTrue(help.find() && help.find(), output);
    }

    @Test
    void exitAndItsAliasEndTheShell() {
        // After exit, the later help line is never run.
        assertFalse(Shell.run("exit\nhelp\n", Wield.class).contains("Available commands:"));
        assertFalse(Shell.run("quit\nhelp\n", Wield.class).contains("Available commands:"));
    }

    @Test
    void unknownLineIsReportedAndTheShellGoesOn() {
        String output = Shell.run("foo bar\nhelp\n", Wield.class);
        assertTrue(output.contains("Command [foo] could not be found."), output);
        assertTrue(output.indexOf("could not be found") < output.indexOf("Available commands:"), output);
    }

    @Test
    void blankLinesAreSkippedUntilTheInputEnds() {
        String output = Shell.run("\n   \nhelp\n", Wield.class);
        // Three input lines give three prompts, and one more appears before the input runs out.
        assertEquals(4, count(output, "> "), output);
        assertFalse(output.contains("could not be found"), output);
        assertTrue(output.contains("Available commands:"), output);
    }
}
