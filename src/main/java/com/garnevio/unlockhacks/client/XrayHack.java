package com.garnevio.unlockhacks.client;

import com.garnevio.unlockhacks.UnlockHacks;
import com.garnevio.unlockhacks.hack.HackType;

import java.lang.reflect.Field;

import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.repository.PackRepository;

/**
 * X-Ray: ativa o resource pack "unlockhacks:xray". A tecla X liga/desliga o
 * pack, gravado nas opcoes do cliente.
 *
 * Com o X-Ray ligado, o gamma e forcado ao maximo (fullbright), e o valor
 * anterior volta ao desligar.
 */
public final class XrayHack {

    private static final Identifier PACK_ID = Identifier.fromNamespaceAndPath(UnlockHacks.MOD_ID, "xray");
    private static final String PACK_NAME = PACK_ID.toString();

    /**
     * Gamma value applied while X-Ray is on, far above the normal options range.
     */
    private static final double FULLBRIGHT_GAMMA = 15.0D;

    private static boolean enabled;
    /** Gamma salvo antes do fullbright; null quando nao esta ligado. */
    private static Double savedGamma;

    private XrayHack() {
    }

    public static void register() {
        FabricLoader.getInstance().getModContainer(UnlockHacks.MOD_ID).ifPresent(container ->
                ResourceLoader.registerBuiltinPack(PACK_ID, container, Component.literal("Unlock Hacks X-Ray"), PackActivationType.NORMAL)
        );
    }

    public static void toggle() {
        if (!ClientHackState.has(HackType.XRAY)) {
            return; // hack bloqueado: o pack fica bloqueado
        }
        // Nothing happens while the hack is locked.
        setEnabled(!enabled);
    }

    public static void onUnlockedChanged() {
        // Losing the unlock turns off the pack and fullbright, and restores the saved gamma.
        if (enabled && !ClientHackState.has(HackType.XRAY)) {
            setEnabled(false); // resetado: o pack e desativado automaticamente
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Gamma is applied before the pack so the option is set before the resource reload.
     */
    private static void setEnabled(boolean on) {
        enabled = on;
        applyFullbright(on);
        applyPack(on);
    }

    private static void applyPack(boolean on) {
        Minecraft client = Minecraft.getInstance();
        PackRepository repository = client.getResourcePackRepository();
        // addPack/removePack report whether the selection changed. If it did not, the reload is
        // skipped, because a reload is expensive.
        boolean changed = on ? repository.addPack(PACK_NAME) : repository.removePack(PACK_NAME);
        if (!changed) {
            if (on) {
                // On enable, a missing pack leaves the flag on with fullbright applied but no
                // X-Ray textures.
                UnlockHacks.LOGGER.warn("Resource pack {} nao encontrado: X-Ray sem efeito.", PACK_NAME);
            }
            return;
        }
        // The selection is saved to the options and resources are reloaded so the pack takes
        // effect.
        client.options.updateResourcePacks(repository);
        client.reloadResourcePacks();
    }

    private static void applyFullbright(boolean on) {
        OptionInstance<Double> gamma = Minecraft.getInstance().options.gamma();
        if (on) {
            // Only the first enable saves gamma, so turning it on twice does not save the
            // fullbright value as the user's own.
            if (savedGamma == null) {
                savedGamma = gamma.get();
            }
            // set() falls back to the default for a value outside the slider's range, so the
            // fullbright value is written to the option's field directly.
            try {
                Field value = OptionInstance.class.getDeclaredField("value");
                value.setAccessible(true);
                value.set(gamma, FULLBRIGHT_GAMMA);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else if (savedGamma != null) {
            gamma.set(savedGamma);
            savedGamma = null;
        }
    }
}
