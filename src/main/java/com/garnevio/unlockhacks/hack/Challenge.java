package com.garnevio.unlockhacks.hack;

/**
 * A live challenge: which hack it rewards, the prose shown in the action bar,
 * the short label shown in the HUD, and the goal value.
 */
public record Challenge(HackType hack, String actionBarText, String hudLabel, int goal) { }
