/*
 * Declares the mod's custom play-phase network payloads and their stream codecs, each keyed by an
 * identifier in the mod's namespace. Three payloads travel from server to client: challenge
 * progress for a HUD, the name of a newly unlocked hack, and an int bitmask of hack flags. One, a
 * killaura on/off toggle, travels from client to server. register() must run before any of these
 * payloads is sent or received, so that Fabric can encode and decode them.
 */
package com.garnevio.unlockhacks.net;

import com.garnevio.unlockhacks.UnlockHacks;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class UnlockHacksPayloads {

    private UnlockHacksPayloads() {}

    public record ChallengeStatus(boolean active, String hudLabel, int current, int goal) implements CustomPacketPayload {
        public static final Type<ChallengeStatus> TYPE = new Type<>(id("challenge_status"));

        /**
         * Fields are written and read in this exact order: a boolean, a UTF-8 string, then two
         * var-ints. Changing the order on only one side breaks decoding between client and server.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ChallengeStatus> CODEC =
                StreamCodec.composite(
                        ByteBufCodecs.BOOL,
                        ChallengeStatus::active,
                        ByteBufCodecs.STRING_UTF8,
                        ChallengeStatus::hudLabel,
                        ByteBufCodecs.VAR_INT,
                        ChallengeStatus::current,
                        ByteBufCodecs.VAR_INT,
                        ChallengeStatus::goal,
                        ChallengeStatus::new);

        /**
         * Status with active false, an empty label and 0 of 0 progress.
         */
        public static ChallengeStatus inactive() {
            return new ChallengeStatus(false, "", 0, 0);
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    public record HackUnlocked(String hackName) implements CustomPacketPayload {
        public static final Type<HackUnlocked> TYPE =
                new Type<>(id("hack_unlocked"));

        public static final StreamCodec<RegistryFriendlyByteBuf, HackUnlocked> CODEC =
                StreamCodec.composite(ByteBufCodecs.STRING_UTF8, HackUnlocked::hackName, HackUnlocked::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Bitmask of hack flags sent to the client. */
    public record HackFlags(int mask) implements CustomPacketPayload {
        public static final Type<HackFlags> TYPE = new Type<>(id("hack_flags"));

        /**
         * VAR_INT takes fewer bytes for small masks, but a negative mask (top bit set) takes the
         * full five bytes.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, HackFlags> CODEC =
                StreamCodec.composite(
                        ByteBufCodecs.VAR_INT,
                        HackFlags::mask,
                        HackFlags::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Sent from the client to the server. */
    public record KillauraToggle(boolean enabled) implements CustomPacketPayload {
        public static final Type<KillauraToggle> TYPE = new Type<>(id("killaura_toggle"));

        public static final StreamCodec<RegistryFriendlyByteBuf, KillauraToggle> CODEC =
                StreamCodec.composite(
                        ByteBufCodecs.BOOL,
                        KillauraToggle::enabled,
                        KillauraToggle::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /**
     * Builds namespaced ids, so id("hack_flags") gives MOD_ID:hack_flags and each payload type
     * stays distinct from other mods' channels.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(UnlockHacks.MOD_ID, path);
    }

    /**
     * Direction matters: the first three are registered clientbound only, while KillauraToggle is
     * registered serverbound only, so the client can send it but it is not set up for sending from
     * the server.
     */
    public static void register() {
        PayloadTypeRegistry.clientboundPlay().register(ChallengeStatus.TYPE, ChallengeStatus.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(HackUnlocked.TYPE, HackUnlocked.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(HackFlags.TYPE,    HackFlags.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(KillauraToggle.TYPE, KillauraToggle.CODEC);
    }
}
