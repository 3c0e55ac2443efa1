package faulty;

import nl.vallano.wield.annotations.Command;

/**
 * A command without a task, which cannot be configured.
 */
@Command("broken")
public class Broken {
}
