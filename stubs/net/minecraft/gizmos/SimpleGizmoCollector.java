// Stand-in for Minecraft's SimpleGizmoCollector: the gizmos made while it was current.
package net.minecraft.gizmos;

import java.util.*;

import net.minecraft.client.main.Main;
import net.minecraft.world.phys.Vec3;

public class SimpleGizmoCollector {
    final List<GizmoInstance> gizmos = new ArrayList<>();

    public List<GizmoInstance> drainGizmos() {
        List<GizmoInstance> drained = List.copyOf(gizmos);
        gizmos.clear();
        return drained;
    }

    public static class GizmoInstance {
        private final Vec3 from, to;
        private final int color;
        private boolean onTop;

        GizmoInstance(Vec3 from, Vec3 to, int color) { this.from = from; this.to = to; this.color = color; }

        public GizmoInstance setAlwaysOnTop() { onTop = true; return this; }

        @Override public String toString() {
            return "line " + Main.fmt(from.x, from.y, from.z) + " -> " + Main.fmt(to.x, to.y, to.z)
                    + " color " + String.format("%08X", color) + (onTop ? " on top" : "");
        }
    }
}
