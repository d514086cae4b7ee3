// Stand-in for Minecraft's KeyMapping: a bound key and its queued presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final int key;
    private int clicks;
    public KeyMapping(String name, InputConstants.Type type, int key, Category category) { this.key = key; }
    public int getKey() { return key; }
    public void click() { clicks++; }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public enum Category { GAMEPLAY }
}
