// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Reads config/NAME.cfg, lines of "Config.Name=value", into the static fields of the mod's @Config classes. */
public class ConfigManager {
    public static File dir = new File("config");
    /** The @Config classes that the host found. */
    public static final Set<Class<?>> CLASSES = new LinkedHashSet<>();

    public static void sync(String modid, Config.Type type) {
        for (Class<?> configClass : CLASSES) {
            Config config = configClass.getAnnotation(Config.class);
            File file = new File(dir, (config.name().isEmpty() ? modid : config.name()) + ".cfg");
            // A missing file is skipped and not created; the game writes one with the current
            // values.
            if (!config.modid().equals(modid) || !file.isFile())
                continue;
            Map<String, String> values = new HashMap<>();
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
                    if (line.contains("="))
                        values.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
                for (Field field : configClass.getFields()) {
                    Config.Name name = field.getAnnotation(Config.Name.class);
                    String value = values.get(name == null ? field.getName() : name.value());
                    if (value == null || !Modifier.isStatic(field.getModifiers()))
                        continue;
                    Config.RangeInt rangeInt = field.getAnnotation(Config.RangeInt.class);
                    Config.RangeDouble rangeDouble = field.getAnnotation(Config.RangeDouble.class);
                    // Only int, double and boolean fields are set; the game also fills strings,
                    // enums and arrays.
                    if (field.getType() == int.class)
                        field.setInt(null, Math.max(Integer.parseInt(value), rangeInt == null ? Integer.MIN_VALUE : rangeInt.min()));
                    else if (field.getType() == double.class)
                        field.setDouble(null, Math.max(Double.parseDouble(value), rangeDouble == null ? -Double.MAX_VALUE : rangeDouble.min()));
                    else if (field.getType() == boolean.class)
                        field.setBoolean(null, Boolean.parseBoolean(value));
                }
            } catch (IOException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
