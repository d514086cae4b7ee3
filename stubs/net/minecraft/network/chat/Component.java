// Stand-in for Minecraft's Component: chat text (styles are not kept).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private Component(String text) { this.text = text; }
    public static Component literal(String text) { return new Component(text); }
    public static Component empty() { return new Component(""); }
    public Component withStyle(ChatFormatting style) { return this; }
    public String getString() { return text; }
}
