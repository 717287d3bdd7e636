// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The en_us lang files: the game's own, and each loaded mod's. A key without text stands for itself. */
public class I18n {
    private static final Map<String, String> LANG = new HashMap<>();

    static {
        load("minecraft");
    }

    public static void load(String domain) {
        InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + domain + "/lang/en_us.lang");
        if (in == null)
            return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; )
                if (!line.startsWith("#") && line.contains("="))
                    LANG.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String func_135052_a(String key, Object... args) {
        String text = LANG.get(key);
        // A bad format throws here; the game's locale catches it and returns an error text
        // instead.
        return text == null ? key : String.format(text, args);
    }
}
