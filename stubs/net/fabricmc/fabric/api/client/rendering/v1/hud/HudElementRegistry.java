// Stand-in for Fabric API's HudElementRegistry: the HUD elements in drawing order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedList;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    public static final LinkedList<HudElement> ELEMENTS = new LinkedList<>();
    /**
     * Fabric keys elements by id; here the id is ignored.
     */
    public static void addFirst(Identifier id, HudElement element) { ELEMENTS.addFirst(element); }
    public static void addLast(Identifier id, HudElement element) { ELEMENTS.addLast(element); }
}
