// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraftforge.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RegistryEvent extends Event {
    public static class Register<T> extends RegistryEvent {
        private final Class<T> type;

        public Register(Class<T> type) {
            this.type = type;
        }

        public Class<T> getGenericType() {
            return type;
        }
    }
}
