/*
 * Each enum constant carries a fixed label, which the constructor stores in a final field and
 * displayName returns; the order the constants are declared in is the order of values().
 */
package com.garnevio.unlockhacks.hack;

/**
 * The hack modules, each with its display name.
 */
public enum HackType {
    REACH("Reach"),
    XRAY("X-Ray"),
    TRACERS("Tracers"),
    NO_SLOW("No Slow"),
    AIMBOT("Aimbot"),
    ANTI_KB("Anti-KB"),
    NO_FALL("No-Fall"),
    AUTOBUILD("Autobuild"),
    FLY_BOAT("Fly-Boat"),
    KILLAURA("Killaura");

    private final String displayName;

    HackType(String displayName) {
        this.displayName = displayName;
    }

    public String displayName() {
        return displayName;
    }
}
