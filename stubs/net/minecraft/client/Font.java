// Stand-in for Minecraft's Font.
package net.minecraft.client;

public class Font { }
