package com.garnevio.unlockhacks.hack;

import com.garnevio.unlockhacks.UnlockHacks;
import com.garnevio.unlockhacks.game.GameSession;
import com.garnevio.unlockhacks.net.UnlockHacksPayloads;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;

/**
 * Controla os desafios que desbloqueiam os hacks.
 *
 * O sistema é sequencial: o jogador só enxerga um único desafio por vez (o
 * próximo ainda não feito). Concluir o atual desbloqueia o hack correspondente
 * e libera o seguinte. Os hacks que já foram obtidos permanecem ativos.
 *
 * Os hacks Reach, NoFall e Anti-KB são implementados aqui mesmo com atributos
 * transitórios do Minecraft — não precisam de mod do cliente. O progresso dos
 * desafios é todo detectado no servidor.
 *
 * Quem desbloqueia é o jogador com OP; se houver mais de um, ninguém recebe
 * nada.
 */
public final class HackManager {
    /** Ordem dos desafios. O primeiro que ainda não foi feito é o "atual". */
    private static final List<Challenge> CHALLENGES = List.of(
            new Challenge(HackType.REACH, "Kill 20 Different Mobs", "MOBS", 20),
            new Challenge(HackType.XRAY, "Mine 10 Diamonds", "DIAMONDS", 10),
            new Challenge(HackType.TRACERS, "Loot 2 Buried Treasures", "TREASURE", 2),
            new Challenge(HackType.NO_SLOW, "Eat 10 Different Foods", "EAT FOOD", 10),
            new Challenge(HackType.AIMBOT, "Kill a Skeleton from 20 Blocks Away", "", 1),
            new Challenge(HackType.ANTI_KB, "Craft 10 Shields", "SHIELDS", 10),
            new Challenge(HackType.NO_FALL, "Survive Falling 100 Blocks", "", 1),
            new Challenge(HackType.AUTOBUILD, "Speed Bridge for 5 seconds", "", 1),
            new Challenge(HackType.FLY_BOAT, "Craft 5 Different Boat Types", "BOATS", 5),
            new Challenge(HackType.KILLAURA, "Kill 10 Bats", "BATS", 10));

    /** Modificadores transitórios que aplicam os efeitos dos hacks ativos. */
    private static final Identifier REACH_MODIFIER_ID =
            Identifier.fromNamespaceAndPath(UnlockHacks.MOD_ID, "reach");
    private static final Identifier ANTI_KB_MODIFIER_ID =
            Identifier.fromNamespaceAndPath(UnlockHacks.MOD_ID, "anti_kb");
    private static final Identifier NO_FALL_MODIFIER_ID =
            Identifier.fromNamespaceAndPath(UnlockHacks.MOD_ID, "no_fall");

    /** Altura mínima de descida contínua para o desafio do NoFall. */
    private static final double FALL_GOAL = 100.0;

    /** Descida por tick: abaixo do mínimo não é queda; acima do máximo é
     * tratada como teleporte e zera a contagem. */
    private static final double FALL_STEP_MIN = 0.1;
    private static final double FALL_STEP_MAX = 10.0;

    /** Objetivos do desafio do AutoBuild. */
    private static final int BRIDGE_DURATION_TICKS = 100;
    private static final int BRIDGE_GAP_TICKS = 20;
    private static final double BRIDGE_REACH_SQR = 9.0;

    /** Resistência do Anti-KB. */
    private static final double ANTI_KB_RESISTANCE = 1.0;

    /**
     * Componentes de variante usados para diferenciar mobs da mesma espécie
     * (um porco diferente do outro).
     */
    private static final List<DataComponentType<?>> VARIANT_COMPONENTS = List.of(
            DataComponents.SHEEP_COLOR,
            DataComponents.CAT_VARIANT,
            DataComponents.WOLF_VARIANT,
            DataComponents.FOX_VARIANT,
            DataComponents.RABBIT_VARIANT,
            DataComponents.PARROT_VARIANT,
            DataComponents.HORSE_VARIANT,
            DataComponents.LLAMA_VARIANT,
            DataComponents.AXOLOTL_VARIANT,
            DataComponents.FROG_VARIANT,
            DataComponents.MOOSHROOM_VARIANT,
            DataComponents.PIG_VARIANT,
            DataComponents.COW_VARIANT,
            DataComponents.CHICKEN_VARIANT,
            DataComponents.VILLAGER_VARIANT,
            DataComponents.SHULKER_COLOR,
            DataComponents.SALMON_SIZE,
            DataComponents.ZOMBIE_NAUTILUS_VARIANT,
            DataComponents.TROPICAL_FISH_PATTERN,
            DataComponents.TROPICAL_FISH_BASE_COLOR,
            DataComponents.TROPICAL_FISH_PATTERN_COLOR);

    /** Distância mínima pra contar o tiro do Aimbot. */
    private static final double SNIPE_DISTANCE = 20.0;

    /** Quanto o Reach estende o alcance de interação com entidades e blocos. */
    private static final double REACH_BONUS = 2.0;

    /** Intervalo pra reenviar o texto do desafio na action bar (2s). */
    private static final int ACTION_BAR_REFRESH_TICKS = 40;

    private static final HackManager INSTANCE = new HackManager();

    private final Set<HackType> unlocked = EnumSet.noneOf(HackType.class);

    /** Mobs já mortos no desafio do Reach (chaves que consideram a variante). */
    private final Set<String> killedMobKeys = new HashSet<>();

    /** Progresso do desafio do X-Ray. */
    private int minedDiamondOre;

    /** Tesouros enterrados saqueados (progresso do Tracers). */
    private int lootedTreasures;

    /** Comidas diferentes já comidas (progresso do No Slow). */
    private final Set<Item> eatenFoods = new HashSet<>();

    /** Progresso do desafio do Aimbot. */
    private boolean skeletonSniped;

    /** Escudos fabricados durante o desafio; a baseline da estatística é lida
     * no primeiro poll. */
    private int craftedShields;
    /**
     * A value of -1 means no baseline has been read yet for the current hacker.
     */
    private int shieldBaseline = -1;

    /** No Fall — altura acumulada de descida contínua desde a última parada
     * ou teleporte. */
    private boolean bigFallSurvived;
    private double fallDrop;
    /**
     * NaN means there is no previous Y reading.
     */
    private double lastFallY = Double.NaN;

    /** AutoBuild — sequência de blocos colocados sob os pés. */
    private boolean speedBridged;
    private long runTicks;
    private long bridgeStreakStart = -1L;
    /** Último tick em que o servidor observou um bloco colocado pelo jogador. */
    private long bridgeLastPlaceTick = -1L;
    /**
     * Null means no block has been counted since the last reset.
     */
    private BlockPos bridgeLastPos;

    /** Tipos de barco fabricados durante o desafio (progresso do Fly Boat).
     * Fabricações anteriores à primeira leitura da estatística não contam. */
    private final Set<Item> craftedBoatTypes = new HashSet<>();
    /**
     * Empty means the first boat poll has not run yet.
     */
    private final Map<Item, Integer> boatBaseline = new HashMap<>();

    /** KillAura — morcegos abatidos durante o desafio. */
    private int killedBats;

    /** Tesouros enterrados na fila de verificação do saque. */
    private final List<PendingChest> pendingChests = new ArrayList<>();

    private UUID hudTarget;
    private UnlockHacksPayloads.ChallengeStatus lastSentStatus;
    private int ticksSinceActionBar;
    private boolean warnedAboutOps;

    private HackManager() {
    }

    public static HackManager get() {
        return INSTANCE;
    }

    public void register() {
        // Mortes de mobs causadas pelo hacker alimentam os desafios de Reach, Aimbot e KillAura.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (!(entity instanceof Mob mob) || !(mob.level() instanceof ServerLevel level)) {
                return;
            }
            ServerPlayer hacker = activeHacker(level.getServer());
            if (hacker == null || !killedBy(mob, damageSource, hacker)) {
                return;
            }
            // All three handlers run for every kill, but each one checks the current challenge, so
            // at most one of them makes progress.
            onMobKilled(hacker, mob);
            onSkeletonSniped(hacker, mob);
            onBatKilled(hacker, mob);
        });

        // Progresso do X-Ray — conta minério de diamante quebrado pelo hacker
        // fora do criativo e do espectador.
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            // Breaks in creative or spectator mode never count.
            if (!(level instanceof ServerLevel serverLevel) || player.isCreative() || player.isSpectator()) {
                return;
            }
            if (state.getBlock() != Blocks.DIAMOND_ORE && state.getBlock() != Blocks.DEEPSLATE_DIAMOND_ORE) {
                return;
            }
            ServerPlayer hacker = activeHacker(serverLevel.getServer());
            if (hacker != null && hacker.getUUID().equals(player.getUUID())) {
                // Matching by UUID credits only the hacker for breaking diamond ore.
                onDiamondMined(hacker);
            }
        });

        // Rastreia os baús de tesouro enterrado abertos (Tracers) e os blocos
        // colocados pelo hacker (AutoBuild).
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            if (!(level instanceof ServerLevel serverLevel)) {
                return InteractionResult.PASS;
            }
            // Todos os desafios já concluídos: nada a rastrear.
            Challenge challenge = currentChallenge();
            if (challenge == null) {
                return InteractionResult.PASS;
            }
            ServerPlayer hacker = activeHacker(serverLevel.getServer());
            if (hacker == null || !hacker.getUUID().equals(player.getUUID())) {
                return InteractionResult.PASS;
            }
            BlockPos pos = hitResult.getBlockPos();
            if (challenge.hack() == HackType.TRACERS) {
                BlockEntity blockEntity = serverLevel.getBlockEntity(pos);
                if (blockEntity instanceof RandomizableContainer container
                        && BuiltInLootTables.BURIED_TREASURE.equals(container.getLootTable())) {
                    // Opening the chest only queues it. Whether it was looted is checked on the
                    // next server tick.
                    pendingChests.add(new PendingChest(serverLevel, pos));
                }
            }
            // O bloco novo fica encostado na face clicada.
            if (challenge.hack() == HackType.AUTOBUILD
                    && player.getItemInHand(hand).getItem() instanceof BlockItem) {
                // The block is assumed to land on the clicked face. This callback runs before
                // placement and only checks that a block item is held.
                onBridgeBlockPlaced(hacker, pos.relative(hitResult.getDirection()));
            }
            return InteractionResult.PASS;
        });

        // The respawned player is a new object without the old transient modifiers, so the effects
        // are applied again.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> refreshHackEffects(newPlayer));
    }

    /** Zera o progresso e desliga todos os hacks. Usado tanto no início quanto no fim de cada partida. */
    private void resetProgress() {
        unlocked.clear();
        killedMobKeys.clear();
        minedDiamondOre = 0;
        lootedTreasures = 0;
        eatenFoods.clear();
        skeletonSniped = false;
        craftedShields = 0;
        shieldBaseline = -1;
        bigFallSurvived = false;
        fallDrop = 0.0;
        lastFallY = Double.NaN;
        speedBridged = false;
        craftedBoatTypes.clear();
        boatBaseline.clear();
        killedBats = 0;
        pendingChests.clear();
        resetBridgeStreak();
        AimbotArrows.get().clear();
        Killaura.get().clear();
    }

    /** Inicia uma rodada zerada: zera tudo e aplica os efeitos nos jogadores que já estão online. */
    public void startRun(MinecraftServer server) {
        // The same reset runs at the start and the end, so no progress carries over between runs.
        resetProgress();
        runTicks = 0L;
        lastSentStatus = null;
        // Starting the counter at the refresh interval makes the first tick of a run send the
        // action bar text right away.
        ticksSinceActionBar = ACTION_BAR_REFRESH_TICKS;
        warnedAboutOps = false;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            refreshHackEffects(player);
            sendFlags(player);
        }
    }

    /** Encerra a rodada: zera tudo e limpa efeitos/HUD de quem participou. */
    public void endRun(MinecraftServer server) {
        resetProgress();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            clearHackEffects(player);
            sendFlags(player);
            sendStatus(player, UnlockHacksPayloads.ChallengeStatus.inactive());
            // An empty action bar packet removes any challenge text still on the screen.
            player.connection.send(new ClientboundSetActionBarTextPacket(Component.empty()));
        }
        // Clearing the target prevents the next run from treating the old hacker as a hacker
        // change.
        hudTarget = null;
        lastSentStatus = null;
    }

    /**
     * Pula todos os desafios sem jogar (comando /skip). Libera todos os hacks
     * do hacker imediatamente.
     */
    public void skipAllChallenges(MinecraftServer server) {
        ServerPlayer hacker = activeHacker(server);
        if (hacker == null) {
            return;
        }

        unlocked.addAll(EnumSet.allOf(HackType.class));
        refreshHackEffects(hacker);
        sendFlags(hacker);
        hacker.connection.send(new ClientboundSetActionBarTextPacket(Component.empty()));
        sendStatus(hacker, UnlockHacksPayloads.ChallengeStatus.inactive());
        // Recording the inactive status and the target stops the next tick from seeing a new
        // hacker and sending again.
        lastSentStatus = UnlockHacksPayloads.ChallengeStatus.inactive();
        hudTarget = hacker.getUUID();
        playTo(hacker, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, 1.0F, 1.0F);

        UnlockHacks.LOGGER.info("{} pulou todos os desafios via /skip", hacker.getName().getString());
    }

    /** Garante os efeitos corretos num jogador recém-entrado (run em andamento ou partida encerrada). */
    public void onPlayerJoin(ServerPlayer player) {
        refreshHackEffects(player);
        sendFlags(player);
    }

    /** Tick da lógica de progresso — os hacks ticam no cliente. */
    public void tick(MinecraftServer server) {
        if (!GameSession.get().isRunning()) {
            return;
        }

        runTicks++;
        ServerPlayer hacker = findHacker(server);

        // Se o hacker mudou (ex: ele saiu e outro entrou), limpa o HUD e os
        // flags de quem antes era o hacker.
        if (hudTarget != null && !(hacker != null && hudTarget.equals(hacker.getUUID()))) {
            ServerPlayer previous = server.getPlayerList().getPlayer(hudTarget);
            if (previous != null) {
                sendStatus(previous, UnlockHacksPayloads.ChallengeStatus.inactive());
                sendFlags(previous);
                refreshHackEffects(previous);
                previous.connection.send(new ClientboundSetActionBarTextPacket(Component.empty()));
            }
            hudTarget = null;
            lastSentStatus = null;
            shieldBaseline = -1;
            craftedShields = 0;
            boatBaseline.clear();
        }

        // Without a hacker, queued chests are dropped so another player's chest is never credited
        // later.
        if (hacker == null) {
            pendingChests.clear();
            return;
        }
        processLootedChests(hacker);
        pollCraftedShields(hacker);
        pollCraftedBoats(hacker);
        pollFallSurvival(hacker);

        Challenge challenge = currentChallenge();
        // Challenges with an empty HUD label send an inactive status, so only the action bar shows
        // them.
        UnlockHacksPayloads.ChallengeStatus status = challenge != null && !challenge.hudLabel().isEmpty()
                ? new UnlockHacksPayloads.ChallengeStatus(
                true, challenge.hudLabel(), progressOf(challenge), challenge.goal())
                : UnlockHacksPayloads.ChallengeStatus.inactive();
        // The status is sent when it changes or when the hacker changes. A new hacker always gets
        // it, even if it matches the last one sent.
        if (!status.equals(lastSentStatus) || !hacker.getUUID().equals(hudTarget)) {
            boolean newTarget = !hacker.getUUID().equals(hudTarget);
            sendStatus(hacker, status);
            lastSentStatus = status;
            hudTarget = hacker.getUUID();
            // Um hacker novo recebe os flags dos hacks já liberados.
            if (newTarget) {
                sendFlags(hacker);
                refreshHackEffects(hacker);
            }
        }

        ticksSinceActionBar++;
        if (ticksSinceActionBar >= ACTION_BAR_REFRESH_TICKS) {
            ticksSinceActionBar = 0;
            if (challenge != null) {
                hacker.connection.send(new ClientboundSetActionBarTextPacket(
                        Component.literal(challenge.actionBarText())
                                .withStyle(ChatFormatting.RED)));
            }
        }
    }

    /** O desafio ativo: o primeiro da lista que ainda não foi feito. */
    private Challenge currentChallenge() {
        // This follows list order. A hack unlocked by /skip or out of sequence is passed over.
        for (Challenge challenge : CHALLENGES) {
            if (!unlocked.contains(challenge.hack())) {
                return challenge;
            }
        }
        return null;
    }

    private int progressOf(Challenge challenge) {
        return switch (challenge.hack()) {
            case REACH -> killedMobKeys.size();
            case XRAY -> minedDiamondOre;
            case TRACERS -> lootedTreasures;
            case NO_SLOW -> eatenFoods.size();
            case AIMBOT -> skeletonSniped ? 1 : 0;
            case ANTI_KB -> craftedShields;
            case NO_FALL -> bigFallSurvived ? 1 : 0;
            case AUTOBUILD -> speedBridged ? 1 : 0;
            case FLY_BOAT -> craftedBoatTypes.size();
            case KILLAURA -> killedBats;
            // Hacks without a challenge in the list report zero progress.
            default -> 0;
        };
    }

    private void onMobKilled(ServerPlayer hacker, Mob mob) {
        Challenge challenge = currentChallenge();
        if (challenge == null || challenge.hack() != HackType.REACH) {
            return;
        }
        // Set.add returns false for a key already seen, so a repeated kind of mob neither counts
        // nor plays a sound.
        if (!killedMobKeys.add(mobKey(mob))) {
            return;
        }
        if (killedMobKeys.size() >= challenge.goal()) {
            unlock(hacker, challenge.hack());
        } else {
            playTo(hacker, SoundEvents.EXPERIENCE_ORB_PICKUP, 0.6F, 1.4F);
        }
    }

    private void onDiamondMined(ServerPlayer hacker) {
        Challenge challenge = currentChallenge();
        if (challenge == null || challenge.hack() != HackType.XRAY) {
            return;
        }
        minedDiamondOre++;
        if (minedDiamondOre >= challenge.goal()) {
            unlock(hacker, challenge.hack());
        } else {
            playTo(hacker, SoundEvents.EXPERIENCE_ORB_PICKUP, 0.6F, 1.4F);
        }
    }

    /** Verifica, no tick seguinte à abertura, se os baús de tesouro foram
     *  saqueados. */
    private void processLootedChests(ServerPlayer hacker) {
        if (pendingChests.isEmpty()) {
            return;
        }
        // The queue is copied and then cleared, so each chest is checked exactly once. Anything
        // queued during this pass waits for the next tick.
        List<PendingChest> pending = new ArrayList<>(pendingChests);
        pendingChests.clear();
        for (PendingChest chest : pending) {
            // Chests that were broken or replaced since opening are skipped.
            if (!(chest.level().getBlockEntity(chest.pos()) instanceof RandomizableContainer container)) {
                continue;
            }
            // O saque deixa o baú sem loot table.
            if (container.getLootTable() == null) {
                onTreasureLooted(hacker);
            }
        }
    }

    private void onTreasureLooted(ServerPlayer hacker) {
        Challenge challenge = currentChallenge();
        if (challenge == null || challenge.hack() != HackType.TRACERS) {
            return;
        }
        lootedTreasures++;
        if (lootedTreasures >= challenge.goal()) {
            unlock(hacker, challenge.hack());
        } else {
            playTo(hacker, SoundEvents.EXPERIENCE_ORB_PICKUP, 0.6F, 1.4F);
        }
    }

    /** Só itens com component de comida contam pro No Slow. */
    public void onItemConsumed(ServerPlayer player, ItemStack stack) {
        if (stack.isEmpty() || !stack.has(DataComponents.FOOD)) {
            return;
        }
        Challenge challenge = currentChallenge();
        if (challenge == null || challenge.hack() != HackType.NO_SLOW) {
            return;
        }
        ServerPlayer hacker = activeHacker(player.level().getServer());
        if (hacker == null || !hacker.getUUID().equals(player.getUUID())) {
            return;
        }
        if (!eatenFoods.add(stack.getItem())) {
            return;
        }
        if (eatenFoods.size() >= challenge.goal()) {
            unlock(hacker, challenge.hack());
        } else {
            playTo(hacker, SoundEvents.EXPERIENCE_ORB_PICKUP, 0.6F, 1.4F);
        }
    }

    /**
     * Progresso do Anti-KB — escudos fabricados desde a primeira leitura da
     * estatística de fabricação.
     */
    private void pollCraftedShields(ServerPlayer hacker) {
        Challenge challenge = currentChallenge();
        if (challenge == null || challenge.hack() != HackType.ANTI_KB) {
            return;
        }
        int total = hacker.getStats().getValue(Stats.ITEM_CRAFTED, Items.SHIELD);
        // Only the first poll after a reset stores the baseline. Later polls keep it.
        if (shieldBaseline < 0) {
            shieldBaseline = total;
        }
        // Progress is the stat total minus the baseline, floored at zero so a total below the
        // baseline never goes negative. For example, a baseline of 4 and a total of 7 gives 3
        // crafted shields.
        int crafted = Math.max(0, total - shieldBaseline);
        // The sound and the unlock check run only when the count rises, not on every tick.
        if (crafted <= craftedShields) {
            return;
        }
        craftedShields = crafted;
        if (craftedShields >= challenge.goal()) {
            unlock(hacker, challenge.hack());
        } else {
            playTo(hacker, SoundEvents.EXPERIENCE_ORB_PICKUP, 0.6F, 1.4F);
        }
    }

    /** Progresso do Fly Boat — estatística de fabricação por tipo, delta em
     *  relação à primeira leitura. */
    private void pollCraftedBoats(ServerPlayer hacker) {
        Challenge challenge = currentChallenge();
        if (challenge == null || challenge.hack() != HackType.FLY_BOAT) {
            return;
        }
        // The first poll in a challenge only records per-boat baselines and never counts progress,
        // so boats crafted before that read are ignored. If the boats tag were empty, the map
        // would stay empty and every poll would count as the first.
        boolean firstPoll = boatBaseline.isEmpty();
        boolean progressed = false;
        for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(ItemTags.BOATS)) {
            Item boat = holder.value();
            int total = hacker.getStats().getValue(Stats.ITEM_CRAFTED, boat);
            if (firstPoll) {
                boatBaseline.put(boat, total);
            } else if (total > boatBaseline.getOrDefault(boat, 0) && craftedBoatTypes.add(boat)) {
                progressed = true;
            }
        }
        if (!progressed) {
            return;
        }
        if (craftedBoatTypes.size() >= challenge.goal()) {
            unlock(hacker, challenge.hack());
        } else {
            playTo(hacker, SoundEvents.EXPERIENCE_ORB_PICKUP, 0.6F, 1.4F);
        }
    }

    /**
     * Acompanha descida contínua durante o desafio; quando a descida para,
     * uma queda de pelo menos FALL_GOAL com o jogador vivo conclui o desafio.
     */
    private void pollFallSurvival(ServerPlayer hacker) {
        Challenge challenge = currentChallenge();
        if (challenge == null || challenge.hack() != HackType.NO_FALL) {
            // Clearing the last Y outside this challenge keeps an old position from producing a
            // large step on the first tick of the challenge.
            lastFallY = Double.NaN;
            return;
        }
        double y = hacker.getY();
        // The first reading only sets the reference point and cannot count as a step.
        if (Double.isNaN(lastFallY)) {
            lastFallY = y;
            return;
        }
        double step = y - lastFallY;
        lastFallY = y;
        // Each tick compares Y with the previous tick. A drop larger than 10 in one tick is
        // treated as a teleport and resets the total. A drop between 0.1 and 10 adds to the total.
        // Anything else counts as the fall ending. For example, 34 ticks at 3 blocks each gives
        // 102, which meets the 100 goal once the player stops.
        if (step < -FALL_STEP_MAX) {
            // Descida grande demais num tick: tratada como teleporte.
            fallDrop = 0.0;
        } else if (step < -FALL_STEP_MIN) {
            // Ainda descendo: acumula.
            fallDrop -= step;
        } else {
            // The check happens only when the descent stops, and only if the player is alive at
            // that moment. A death during the fall therefore never completes the challenge.
            if (fallDrop >= FALL_GOAL && hacker.isAlive()) {
                bigFallSurvived = true;
                unlock(hacker, challenge.hack());
            }
            // Any stop, rise or slow drift resets the total, so the 100 blocks must be one
            // continuous descent.
            fallDrop = 0.0;
        }
    }

    /** Conta a sequência do speed bridge: blocos colocados um ou dois níveis
     * abaixo dos pés, perto do jogador, com intervalo curto entre eles.
     */
    private void onBridgeBlockPlaced(ServerPlayer hacker, BlockPos pos) {
        int feetY = Mth.floor(hacker.getY());
        // Only blocks one or two levels below the floored foot Y count. For example, at Y 64.3 the
        // feet are at 64, so blocks at Y 63 or 62 are accepted.
        if (pos.getY() > feetY - 1 || pos.getY() < feetY - 2) {
            return;
        }
        double dx = pos.getX() + 0.5 - hacker.getX();
        double dz = pos.getZ() + 0.5 - hacker.getZ();
        // A squared horizontal distance of at most 9 keeps the block within 3 blocks of the
        // player's position. Clicking the same spot as the last placement adds nothing.
        if (dx * dx + dz * dz > BRIDGE_REACH_SQR || pos.equals(bridgeLastPos)) {
            return;
        }
        // A new streak starts when none is active or when more than 20 ticks have passed since the
        // last counted block.
        if (bridgeStreakStart < 0L || runTicks - bridgeLastPlaceTick > BRIDGE_GAP_TICKS) {
            bridgeStreakStart = runTicks;
        }
        bridgeLastPlaceTick = runTicks;
        bridgeLastPos = pos;
        // The streak must last 100 ticks, about 5 seconds, from its first block to a later one.
        // For example, a first block at tick 500 and a block at tick 600 complete it.
        if (runTicks - bridgeStreakStart >= BRIDGE_DURATION_TICKS) {
            speedBridged = true;
            // The streak is cleared before unlocking, so later placements start over.
            resetBridgeStreak();
            unlock(hacker, HackType.AUTOBUILD);
        }
    }

    private void resetBridgeStreak() {
        bridgeStreakStart = -1L;
        bridgeLastPlaceTick = -1L;
        bridgeLastPos = null;
    }

    private void onBatKilled(ServerPlayer hacker, Mob mob) {
        Challenge challenge = currentChallenge();
        if (challenge == null || challenge.hack() != HackType.KILLAURA || mob.getType() != EntityTypes.BAT) {
            return;
        }
        killedBats++;
        if (killedBats >= challenge.goal()) {
            unlock(hacker, challenge.hack());
        } else {
            playTo(hacker, SoundEvents.EXPERIENCE_ORB_PICKUP, 0.6F, 1.4F);
        }
    }

    private void onSkeletonSniped(ServerPlayer hacker, Mob mob) {
        Challenge challenge = currentChallenge();
        if (challenge == null || challenge.hack() != HackType.AIMBOT) {
            return;
        }
        // The distance is measured when the skeleton dies, not when the shot was fired.
        if (mob.getType() != EntityTypes.SKELETON || hacker.distanceTo(mob) < SNIPE_DISTANCE) {
            return;
        }
        skeletonSniped = true;
        unlock(hacker, challenge.hack());
    }

    /**
     * Identifica um mob diferente pra contagem do Reach: espécie, filhote e
     * os componentes de variante presentes.
     */
    private static String mobKey(Mob mob) {
        StringBuilder key = new StringBuilder(EntityType.getKey(mob.getType()).toString());
        if (mob.isBaby()) {
            key.append("|baby");
        }
        for (DataComponentType<?> component : VARIANT_COMPONENTS) {
            Object value = mob.get(component);
            if (value == null) {
                continue;
            }
            // Registry holders contribute their registered name. Other values contribute their
            // string form, so two mobs differ only when those strings differ.
            key.append('|').append(value instanceof Holder<?> holder ? holder.getRegisteredName() : value);
        }
        return key.toString();
    }

    private void unlock(ServerPlayer hacker, HackType hack) {
        unlocked.add(hack);
        refreshHackEffects(hacker);
        sendFlags(hacker);
        // The unlock notice goes only to clients that registered this payload. Sounds and action
        // bar packets are vanilla and always go out.
        if (ServerPlayNetworking.canSend(hacker, UnlockHacksPayloads.HackUnlocked.TYPE)) {
            ServerPlayNetworking.send(hacker, new UnlockHacksPayloads.HackUnlocked(hack.displayName()));
        }
        hacker.connection.send(new ClientboundSetActionBarTextPacket(Component.empty()));
        playTo(hacker, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, 1.0F, 1.0F);
        UnlockHacks.LOGGER.info("{} desbloqueou o hack {}", hacker.getName().getString(), hack.displayName());
    }

    /** Atualiza os efeitos transitórios conforme os hacks obtidos até agora. */
    private void refreshHackEffects(ServerPlayer player) {
        ServerPlayer hacker = findHacker(player.level().getServer());
        boolean isHacker = hacker != null && hacker.getUUID().equals(player.getUUID());
        // Effects apply only to the single hacker while a session is running. Every other player
        // gets all modifiers removed.
        boolean active = isHacker && GameSession.get().isRunning();

        setReach(player, active && unlocked.contains(HackType.REACH));
        setAntiKnockback(player, active && unlocked.contains(HackType.ANTI_KB));
        setNoFall(player, active && unlocked.contains(HackType.NO_FALL));
    }

    private static void clearHackEffects(ServerPlayer player) {
        setReach(player, false);
        setAntiKnockback(player, false);
        setNoFall(player, false);
    }

    private static void setReach(ServerPlayer player, boolean enabled) {
        setModifier(player, Attributes.ENTITY_INTERACTION_RANGE, REACH_MODIFIER_ID, REACH_BONUS, enabled);
        setModifier(player, Attributes.BLOCK_INTERACTION_RANGE, REACH_MODIFIER_ID, REACH_BONUS, enabled);
    }

    private static void setAntiKnockback(ServerPlayer player, boolean enabled) {
        // Resistência total ao knockback.
        setModifier(player, Attributes.KNOCKBACK_RESISTANCE, ANTI_KB_MODIFIER_ID, ANTI_KB_RESISTANCE, enabled);
    }

    private static void setNoFall(ServerPlayer player, boolean enabled) {
        // ADD_MULTIPLIED_TOTAL -1 zera o multiplicador de dano de queda (base * 0).
        setModifier(player, Attributes.FALL_DAMAGE_MULTIPLIER, NO_FALL_MODIFIER_ID, -1.0,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, enabled);
    }

    private static void setModifier(
            ServerPlayer player, Holder<Attribute> attribute, Identifier id, double amount, boolean enabled) {
        setModifier(player, attribute, id, amount, AttributeModifier.Operation.ADD_VALUE, enabled);
    }

    private static void setModifier(
            ServerPlayer player, Holder<Attribute> attribute, Identifier id, double amount,
            AttributeModifier.Operation operation, boolean enabled) {
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance == null) {
            return;
        }
        if (enabled) {
            // Transient modifiers are not saved with the player. Reusing the same id replaces any
            // existing modifier rather than stacking another.
            instance.addOrUpdateTransientModifier(new AttributeModifier(id, amount, operation));
        } else {
            instance.removeModifier(id);
        }
    }

    public boolean isUnlocked(HackType hack) {
        // Outside a running session, every hack reads as locked even if it is still in the set.
        return unlocked.contains(hack) && GameSession.get().isRunning();
    }

    public ServerPlayer activeHacker(MinecraftServer server) {
        return GameSession.get().isRunning() ? findHacker(server) : null;
    }

    /** Jogador com OP; se houver mais de um, ninguém é o hacker. */
    private ServerPlayer findHacker(MinecraftServer server) {
        ServerPlayer found = null;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // A second OP returns null right away. The warning is logged only once until exactly
            // one OP is found again.
            if (!server.getPlayerList().isOp(player.nameAndId())) {
                continue;
            }
            if (found != null) {
                if (!warnedAboutOps) {
                    warnedAboutOps = true;
                    UnlockHacks.LOGGER.warn("Mais de um jogador com OP: ninguem recebe os hacks.");
                }
                return null;
            }
            found = player;
        }
        // Finding a single OP clears the warning flag, so a later conflict logs again.
        if (found != null) {
            warnedAboutOps = false;
        }
        return found;
    }

    /** Tesouro enterrado ainda não verificado pelo rastreio do saque. */
    private record PendingChest(ServerLevel level, BlockPos pos) {
    }

    private static boolean killedBy(Mob mob, DamageSource source, ServerPlayer hacker) {
        // A kill counts if the hacker holds kill credit or is the entity behind the fatal damage
        // source.
        return mob.getKillCredit() == hacker || source.getEntity() == hacker;
    }

    // --- Rede ---

    // Envia a máscara dos hacks liberados; quem não é o hacker (ou fora de
    // partida) recebe zero.
    private void sendFlags(ServerPlayer player) {
        // Clients without the payload channel get no flags at all.
        if (!ServerPlayNetworking.canSend(player, UnlockHacksPayloads.HackFlags.TYPE)) {
            return;
        }
        ServerPlayer hacker = findHacker(player.level().getServer());
        boolean isHacker = hacker != null && hacker.getUUID().equals(player.getUUID());
        int mask = 0;
        if (isHacker && GameSession.get().isRunning()) {
            for (HackType hack : unlocked) {
                // Each unlocked hack sets the bit at its enum ordinal, so reordering or inserting
                // HackType constants changes what the client reads. An int mask holds at most 32
                // hack types; for example, REACH at ordinal 0 and XRAY at ordinal 1 give a mask of
                // 3.
                mask |= 1 << hack.ordinal();
            }
        }
        ServerPlayNetworking.send(player, new UnlockHacksPayloads.HackFlags(mask));
    }

    private static void sendStatus(ServerPlayer player, UnlockHacksPayloads.ChallengeStatus status) {
        if (ServerPlayNetworking.canSend(player, UnlockHacksPayloads.ChallengeStatus.TYPE)) {
            ServerPlayNetworking.send(player, status);
        }
    }

    /**
     * Som que toca só pro jogador.
     */
    private static void playTo(ServerPlayer player, SoundEvent sound, float volume, float pitch) {
        player.connection.send(new ClientboundSoundPacket(
                Holder.direct(sound), SoundSource.MASTER,
                player.getX(), player.getY(), player.getZ(),
                volume, pitch, 0L));
    }
}
