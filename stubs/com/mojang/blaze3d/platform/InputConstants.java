// Stand-in for Blaze3D's InputConstants: the kinds of key input.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public enum Type { KEYSYM }
}
