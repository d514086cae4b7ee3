// Stand-in for Minecraft's GuiGraphicsExtractor: each text drawn is printed.
package net.minecraft.client.gui;

import net.minecraft.client.Font;
import net.minecraft.client.main.Main;

public class GuiGraphicsExtractor {
    public void text(Font font, String text, int x, int y, int color) { Main.out("hud: " + text); }
}
