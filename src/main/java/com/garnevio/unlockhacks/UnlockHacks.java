/*
 * Server-side entry point that wires the mod's parts into Fabric events at startup. After the
 * setup calls, it routes the killaura toggle packet to Killaura. On every server tick it runs the
 * session, then the hack manager, then each per-hack tick, in that fixed order. Joining players go
 * to the session before the hack manager, and the session is reset when the server begins
 * stopping.
 */
package com.garnevio.unlockhacks;

import com.garnevio.unlockhacks.command.GameCommands;
import com.garnevio.unlockhacks.game.GameSession;
import com.garnevio.unlockhacks.hack.AimbotArrows;
import com.garnevio.unlockhacks.hack.AutobuildScaffold;
import com.garnevio.unlockhacks.hack.HackManager;
import com.garnevio.unlockhacks.hack.Killaura;
import com.garnevio.unlockhacks.loot.OpLeafLoot;
import com.garnevio.unlockhacks.net.UnlockHacksPayloads;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnlockHacks implements ModInitializer {

	public static final String MOD_ID = "unlockhacks";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		UnlockHacksPayloads.register();
		GameCommands.register();
		OpLeafLoot.register();
		HackManager.get().register();
		GameSession.get().register();
		// Each client packet carries only the requested on/off state, which is forwarded with the
		// sending player to Killaura.onToggle.
		ServerPlayNetworking.registerGlobalReceiver(
				UnlockHacksPayloads.KillauraToggle.TYPE,
				(payload, context) -> Killaura.get().onToggle(context.player(), payload.enabled()));
		AimbotArrows.get().register();
		// The session ticks first, so the hack manager and each hack run after it within the same
		// server tick.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			GameSession.get().tick(server);
			HackManager.get().tick(server);
			AimbotArrows.get().tick(server);
			AutobuildScaffold.get().tick(server);
			Killaura.get().tick(server);
		});
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			GameSession.get().onPlayerJoin(handler.player);
			HackManager.get().onPlayerJoin(handler.player);
		});
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> GameSession.get().reset());

		LOGGER.info("Unlock Hacks carregado. Use /start para comecar a partida.");
	}
}
