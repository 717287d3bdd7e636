// Stand-in for Minecraft 1.12.2 / Forge.
package net.minecraft.util.math;

public class Vec3i {
    public final int x, y, z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double func_177951_i(Vec3i to) {
        double dx = x - to.x, dy = y - to.y, dz = z - to.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
