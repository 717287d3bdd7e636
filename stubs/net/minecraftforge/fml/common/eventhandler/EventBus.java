// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.event.RegistryEvent;

public class EventBus {
    private final List<Object> targets = new ArrayList<>();
    private final List<Method> handlers = new ArrayList<>();

    /** An object's @SubscribeEvent methods, or a class's static ones. */
    public void register(Object target) {
        // Registering a target again adds its handlers again; the game's bus ignores the repeat.
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                method.setAccessible(true);
                targets.add(isClass ? null : target);
                handlers.add(method);
            }
    }

    /** Reaches each handler whose parameter takes the event; a registry event only those declared for its type. */
    public boolean post(Event event) {
        for (int i = 0; i < handlers.size(); i++) {
            Method method = handlers.get(i);
            Type parameter = method.getGenericParameterTypes()[0];
            if (!method.getParameterTypes()[0].isInstance(event) || event instanceof RegistryEvent.Register && parameter instanceof ParameterizedType
                    && ((ParameterizedType) parameter).getActualTypeArguments()[0] != ((RegistryEvent.Register<?>) event).getGenericType())
                continue;
            try {
                method.invoke(targets.get(i), event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Always false here; the game's bus returns true for a cancelled event.
        return false;
    }
}
