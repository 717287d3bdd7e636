// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraftforge.fml.common.discovery;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** The classes found on the class path, by the name of each annotation they carry. */
public class ASMDataTable {
    private final Map<String, Set<ASMData>> byAnnotation = new HashMap<>();

    public void add(String annotationClassName, String className) {
        byAnnotation.computeIfAbsent(annotationClassName, k -> new LinkedHashSet<>()).add(new ASMData(className));
    }

    public Set<ASMData> getAll(String annotationClassName) {
        return byAnnotation.getOrDefault(annotationClassName, Collections.emptySet());
    }

    public static class ASMData {
        private final String className;

        public ASMData(String className) {
            this.className = className;
        }

        public String getClassName() {
            return className;
        }
    }
}
