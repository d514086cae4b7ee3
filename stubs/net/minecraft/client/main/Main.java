// Stand-in for Minecraft's client main: a singleplayer game and its integrated server, played from a script on stdin.
package net.minecraft.client.main;

import java.io.*;
import java.math.BigDecimal;
import java.util.*;
import java.util.stream.*;

import com.garnevio.unlockhacks.client.ClientHackState;
import com.garnevio.unlockhacks.hack.HackType;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.*;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.event.player.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.stats.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class Main {
    private static Minecraft client;
    private static MinecraftServer server;
    private static ServerPlayer steve;

    public static void main(String[] args) throws Exception {
        // Touching these classes initialises their registries in place of the game's bootstrap
        // call.
        List.of(Blocks.AIR, Items.AIR, EntityTypes.PLAYER, Enchantments.MENDING);
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        client = new Minecraft();
        startWorld();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Real Minecraft's main parses launch options and runs the render loop; here each
        // non-blank line not starting with # is one scripted action.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (server == null) startWorld();
            try {
                run(line, line.split("\\s+"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                out("error: " + e.getMessage());
            }
        }
    }

    public static void out(String line) { System.out.println(line); }

    public static String fmt(double... values) {
        return DoubleStream.of(values).mapToObj(v -> BigDecimal.valueOf(Math.round(v * 100) / 100.0).stripTrailingZeros().toPlainString())
                .collect(Collectors.joining(" "));
    }

    private static void startWorld() {
        Map<BlockPos, BlockState> blocks = new HashMap<>();
        Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
        server = new MinecraftServer(blocks, blockEntities);
        client.setSingleplayerServer(server);
        // The client level shares the server's block maps, so block changes show on the client at
        // once instead of arriving as packets.
        client.level = new ClientLevel(blocks, blockEntities);
        CommandRegistrationCallback.EVENT.invoker().register(server.getDispatcher(), new net.minecraft.commands.CommandBuildContext() { }, Commands.CommandSelection.INTEGRATED);
        client.player = new LocalPlayer(client.level, "Steve");
        client.level.addFreshEntity(client.player);
        steve = new ServerPlayer(server.overworld(), "Steve", client, new ServerStatsCounter());
        server.getPlayerList().op("Steve");
        tp(0.5, 64, 0.5);
        join(steve);
    }

    private static void join(ServerPlayer player) {
        server.getPlayerList().getPlayers().add(player);
        server.overworld().entities().add(player);
        // Payloads given to this sender go straight through ServerPlayNetworking.send rather than
        // over a connection.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, payload -> ServerPlayNetworking.send(player, payload), server);
    }

    private static void run(String line, String[] a) {
        ServerLevel level = server.overworld();
        switch (a[0]) {
            case "tick" -> {
                // Each step runs one server tick, then one client tick, in lockstep, whereas the
                // real game runs the integrated server on its own thread.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    serverTick();
                    clientTick();
                }
            }
            case "key" -> KeyMappingHelper.MAPPINGS.stream().filter(k -> k.getKey() == Character.toUpperCase(a[1].charAt(0))).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("unknown key " + a[1])).click();
            case "keys" -> {
                List<String> held = Arrays.asList(a);
                client.player.input.keyPresses = new Input(held.contains("forward"), held.contains("back"), held.contains("left"),
                        held.contains("right"), held.contains("jump"), held.contains("sneak"), false);
            }
            case "look" -> {
                client.player.setRot(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
                steve.setRot(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
            }
            case "tp" -> tp(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "hold", "offhand" -> steve.setItemInHand(a[0].equals("hold") ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND,
                    new ItemStack(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1));
            case "gamemode" -> steve.setGameMode(List.of("survival", "creative", "spectator").contains(a[1]) ? a[1] : error("unknown game mode " + a[1]));
            case "setblock" -> {
                BlockPos pos = pos(a, 1);
                Block block = lookup(BuiltInRegistries.BLOCK, a[4], "block");
                level.setBlockAndUpdate(pos, block.defaultBlockState());
                ChestBlockEntity chest = block == Blocks.CHEST ? new ChestBlockEntity() : null;
                if (chest != null && a.length > 5) chest.setLootTable(ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace("chests/" + a[5])));
                level.setBlockEntity(pos, chest);
            }
            case "break" -> {
                BlockPos pos = pos(a, 1);
                BlockState state = level.getBlockState(pos);
                BlockEntity blockEntity = level.getBlockEntity(pos);
                level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
                level.setBlockEntity(pos, null);
                PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, steve, pos, state, blockEntity);
            }
            case "use" -> {
                ItemStack held = steve.getMainHandItem();
                if (a.length == 1) {
                    if (held.has(DataComponents.FOOD)) {
                        steve.startUsingItem(held);
                        client.player.startUsingItem(held.copy());
                    }
                    return;
                }
                BlockHitResult hit = new BlockHitResult(pos(a, 1), Direction.valueOf(a[4].toUpperCase()));
                if (UseBlockCallback.EVENT.invoker().interact(steve, level, InteractionHand.MAIN_HAND, hit) != InteractionResult.PASS) return;
                BlockPos target = hit.getBlockPos().relative(hit.getDirection());
                // Opening a loot chest only clears its table, whereas the real game first fills
                // the chest from the table.
                if (level.getBlockEntity(hit.getBlockPos()) instanceof RandomizableContainer chest && chest.getLootTable() != null) {
                    chest.setLootTable(null);
                } else if (held.getItem() instanceof BlockItem blockItem && level.getBlockState(target).canBeReplaced()) {
                    level.setBlockAndUpdate(target, blockItem.getBlock().defaultBlockState());
                    if (!steve.getAbilities().instabuild) held.shrink(1);
                }
            }
            case "craft" -> {
                Item item = item(a[1]);
                // Crafting only bumps the crafted stat, with no recipe, ingredients or result item
                // as in the real game.
                steve.getStats().increment(Stats.ITEM_CRAFTED, item, a.length > 2 ? Integer.parseInt(a[2]) : 1);
            }
            case "spawn" -> {
                EntityType<?> type = lookup(BuiltInRegistries.ENTITY_TYPE, a[1], "entity type");
                Mob mob = new Mob(type, level);
                mob.setPos(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                for (int i = 5; i < a.length; i++) {
                    String[] kv = a[i].split("=", 2);
                    if (kv[0].equals("baby")) mob.setBaby(true);
                    else if (DataComponents.BY_NAME.containsKey(kv[0])) mob.set(DataComponents.BY_NAME.get(kv[0]), kv[1]);
                    else throw new IllegalArgumentException("unknown component " + kv[0]);
                }
                level.addFreshEntity(mob);
            }
            case "kill" -> {
                EntityType<?> type = lookup(BuiltInRegistries.ENTITY_TYPE, a[1], "entity type");
                level.entities().stream().filter(e -> e instanceof LivingEntity && e.getType() == type && e.isAlive())
                        .min(Comparator.comparingDouble(steve::distanceTo)).map(LivingEntity.class::cast)
                        .orElseThrow(() -> new IllegalArgumentException("no living " + a[1])).hurt(new DamageSource(steve), Float.MAX_VALUE);
            }
            case "shoot" -> {
                AbstractArrow arrow = new AbstractArrow(level, steve);
                arrow.setPos(steve.getEyePosition().x, steve.getEyePosition().y, steve.getEyePosition().z);
                arrow.setDeltaMovement(steve.getLookAngle().scale(3));
                level.addFreshEntity(arrow);
            }
            case "ride" -> {
                EntityType<?> type = lookup(BuiltInRegistries.ENTITY_TYPE, a[1], "boat");
                AbstractBoat boat = new AbstractBoat(type, client.level), serverBoat = new AbstractBoat(type, level);
                for (AbstractBoat b : List.of(boat, serverBoat)) b.setPos(steve.getX(), steve.getY(), steve.getZ());
                client.level.addFreshEntity(boat);
                level.addFreshEntity(serverBoat);
                client.player.startRiding(boat);
                steve.startRiding(serverBoat);
            }
            case "dismount" -> {
                client.player.stopRiding();
                steve.stopRiding();
            }
            case "join" -> {
                ServerPlayer player = new ServerPlayer(level, a[1], null, new ServerStatsCounter());
                player.setPos(0.5, 64, 0.5);
                if (a.length > 2 && a[2].equals("op")) server.getPlayerList().op(a[1]);
                AbstractClientPlayer seen = new AbstractClientPlayer(client.level, a[1]);
                seen.setPos(0.5, 64, 0.5);
                client.level.addFreshEntity(seen);
                join(player);
            }
            case "leave" -> {
                ServerPlayer player = player(a[1]);
                server.getPlayerList().getPlayers().remove(player);
                level.entities().remove(player);
                client.level.entities().removeIf(e -> e instanceof AbstractClientPlayer p && p.getUUID().equals(player.getUUID()));
            }
            case "op" -> server.getPlayerList().op(player(a[1]).getName().getString());
            case "deop" -> server.getPlayerList().deop(player(a[1]).getName().getString());
            case "die" -> {
                steve.hurt(new DamageSource(null), Float.MAX_VALUE);
                ServerPlayer old = steve;
                // Only the server player is replaced here; the real client also builds a new
                // LocalPlayer on respawn, while client.player stays the same object.
                steve = new ServerPlayer(level, "Steve", client, old.getStats());
                List<ServerPlayer> players = server.getPlayerList().getPlayers();
                players.set(players.indexOf(old), steve);
                level.entities().remove(old);
                level.entities().add(steve);
                client.player.stopRiding();
                tp(0.5, 64, 0.5);
                ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, steve, false);
            }
            case "render" -> {
                // HUD elements draw only when a render line runs, not once per frame.
                for (HudElement element : HudElementRegistry.ELEMENTS) element.render(new GuiGraphicsExtractor(), client.getDeltaTracker());
                client.levelRenderer.gizmos.forEach(g -> out("gizmo: " + g));
                client.levelRenderer.gizmos.clear();
            }
            case "status" -> {
                LocalPlayer p = client.player;
                Entity vehicle = p.getVehicle();
                out("status: pos " + fmt(p.getX(), p.getY(), p.getZ()) + " health " + fmt(steve.getHealth())
                        + " entity_range " + fmt(steve.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE))
                        + " block_range " + fmt(steve.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE))
                        + " knockback_resistance " + fmt(steve.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE))
                        + " fall_damage_multiplier " + fmt(steve.getAttributeValue(Attributes.FALL_DAMAGE_MULTIPLIER))
                        + " main " + steve.getMainHandItem()
                        + " unlocked " + Arrays.stream(HackType.values()).filter(ClientHackState::has).toList()
                        + " gamma " + fmt(client.options.gamma().get())
                        + " packs " + client.getResourcePackRepository().getSelectedIds()
                        + " vehicle " + (vehicle == null ? "none" : fmt(vehicle.getX(), vehicle.getY(), vehicle.getZ())));
            }
            case "quit" -> {
                ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ClientPacketListener(), client);
                ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
                client.setSingleplayerServer(null);
                server = null;
            }
            default -> {
                if (!a[0].startsWith("/")) throw new IllegalArgumentException("unknown verb " + a[0]);
                try {
                    server.getDispatcher().execute(line.substring(1), new CommandSourceStack(server, steve));
                } catch (IllegalArgumentException e) {
                    steve.sendSystemMessage(Component.literal(e.getMessage()));
                }
            }
        }
    }

    private static void serverTick() {
        ServerLevel level = server.overworld();
        level.tickTime();
        for (Entity entity : new ArrayList<>(level.entities())) {
            // Only arrows and players are ticked on the server, whereas the real game ticks every
            // entity.
            if (entity instanceof AbstractArrow arrow && !arrow.isRemoved()) arrow.tick();
        }
        for (ServerPlayer player : new ArrayList<>(server.getPlayerList().getPlayers())) {
            if (player.isAlive()) player.tick();
        }
        level.entities().removeIf(Entity::isRemoved);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
    }

    private static void clientTick() {
        client.level.tickTime();
        LocalPlayer player = client.player;
        if (player.getVehicle() instanceof AbstractBoat boat) {
            boat.tick();
            player.setPos(boat.getX(), boat.getY(), boat.getZ());
            // The server boat follows the client boat directly instead of through vehicle-move
            // packets.
            steve.getVehicle().setPos(boat.getX(), boat.getY(), boat.getZ());
        } else {
            player.aiStep();
        }
        player.tickUsingItem();
        steve.moveFromClient(player);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private static void tp(double x, double y, double z) {
        client.player.setPos(x, y, z);
        steve.setPos(x, y, z);
        steve.resetFallDistance();
    }

    private static ServerPlayer player(String name) {
        return server.getPlayerList().getPlayers().stream().filter(p -> p.getName().getString().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown player " + name));
    }

    private static Item item(String name) { return lookup(BuiltInRegistries.ITEM, name, "item"); }

    private static <T> T lookup(Registry<T> registry, String name, String kind) {
        T value = registry.getValue(Identifier.withDefaultNamespace(name));
        return value != null ? value : error("unknown " + kind + " " + name);
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static <T> T error(String message) { throw new IllegalArgumentException(message); }
}
