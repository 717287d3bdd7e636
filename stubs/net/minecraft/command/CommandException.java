// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.command;

/** Its message is a translation key, shown to the sender with the error objects filled in. */
public class CommandException extends Exception {
    private final Object[] errorObjects;

    public CommandException(String key, Object... errorObjects) {
        super(key);
        this.errorObjects = errorObjects;
    }

    public Object[] getErrorObjects() {
        return errorObjects;
    }
}
