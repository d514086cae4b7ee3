// Stand-in for Minecraft's Gizmos: lines go to the collector made current.
package net.minecraft.gizmos;

import net.minecraft.world.phys.Vec3;

public final class Gizmos {
    private static SimpleGizmoCollector current;

    public static TemporaryCollection withCollector(SimpleGizmoCollector collector) {
        SimpleGizmoCollector previous = current;
        current = collector;
        return () -> current = previous;
    }

    /**
     * Width is dropped here; Minecraft keeps it for drawing the line.
     */
    public static SimpleGizmoCollector.GizmoInstance line(Vec3 from, Vec3 to, int color, float width) {
        SimpleGizmoCollector.GizmoInstance gizmo = new SimpleGizmoCollector.GizmoInstance(from, to, color);
        if (current != null) current.gizmos.add(gizmo);
        return gizmo;
    }

    public interface TemporaryCollection extends AutoCloseable {
        @Override void close();
    }
}
