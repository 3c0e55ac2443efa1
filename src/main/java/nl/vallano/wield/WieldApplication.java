/*
 * Command shell contract: run, background start, stop, and command and help listings.
 */
package nl.vallano.wield;

import java.util.List;

public interface WieldApplication {
    void run(String... arguments);

    Thread start(String... arguments);

    void stop();

    List<String> listCommands();

    List<String> listHelp();
}
