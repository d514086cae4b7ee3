/*
 * Client entry point that registers the X-Ray pack and the receivers that feed server packets into
 * the HUD, the unlock popup and the unlocked-hack state. It also adds a disconnect hook that
 * resets them, three key bindings and the HUD layers. Each client tick drains key presses into the
 * matching hack toggles and then runs the fly-boat logic. The tracers are drawn first, with the
 * challenge HUD and unlock popup added last.
 */
package com.garnevio.unlockhacks.client;

import com.garnevio.unlockhacks.client.hud.ChallengeHud;
import com.garnevio.unlockhacks.client.hud.UnlockPopup;
import com.garnevio.unlockhacks.net.UnlockHacksPayloads;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public class UnlockHacksClient implements ClientModInitializer {

    private static KeyMapping xrayKey;
    private static KeyMapping tracerKey;
    private static KeyMapping killauraKey;

    @Override
    public void onInitializeClient() {
        XrayHack.register();

        ClientPlayNetworking.registerGlobalReceiver(
                UnlockHacksPayloads.ChallengeStatus.TYPE,
                (payload, context) -> ChallengeHud.update(payload)
        );

        ClientPlayNetworking.registerGlobalReceiver(
                UnlockHacksPayloads.HackUnlocked.TYPE,
                (payload, context) -> UnlockPopup.show(payload.hackName())
        );

        ClientPlayNetworking.registerGlobalReceiver(
                UnlockHacksPayloads.HackFlags.TYPE,
                (payload, context) -> ClientHackState.update(payload.mask())
        );

        // On disconnect the client returns to defaults so nothing from the last server carries
        // over. The HUD shows an inactive challenge, the popup hides and all hacks lock, which
        // also turns off X-Ray and tracers through their unlock callbacks. The boat regains
        // gravity and killaura turns off.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            ChallengeHud.update(UnlockHacksPayloads.ChallengeStatus.inactive());
            UnlockPopup.hide();
            ClientHackState.clear();
            FlyBoatHack.stop();
            KillauraHack.reset();
        });

        xrayKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.unlockhacks.xray",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_X,
                KeyMapping.Category.GAMEPLAY
        ));
        tracerKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.unlockhacks.tracers",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_P,
                KeyMapping.Category.GAMEPLAY
        ));
        killauraKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.unlockhacks.killaura",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_V,
                KeyMapping.Category.GAMEPLAY
        ));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // consumeClick is looped so each press queued since the last tick toggles once,
            // meaning two presses toggle twice.
            while (xrayKey.consumeClick()) {
                XrayHack.toggle();
            }
            while (tracerKey.consumeClick()) {
                TracerHack.toggle();
            }
            while (killauraKey.consumeClick()) {
                KillauraHack.toggle();
            }
            FlyBoatHack.tick(client);
        });

        // The tracers entry draws nothing on the HUD and only uses the per-frame callback to
        // submit world-space gizmo lines. addFirst runs it before the other HUD layers.
        HudElementRegistry.addFirst(
                UnlockHacksPayloads.id("tracers"),
                (graphics, deltaTracker) -> TracerHack.submitGizmos()
        );
        HudElementRegistry.addLast(
                UnlockHacksPayloads.id("challenge_hud"),
                ChallengeHud::render
        );
        HudElementRegistry.addLast(
                UnlockHacksPayloads.id("unlock_popup"),
                UnlockPopup::render
        );
    }
}
