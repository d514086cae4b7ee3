// Stand-in for Fabric API's ResourceLoader: built-in packs found in the mod's resources.
package net.fabricmc.fabric.api.resource.v1;

import java.util.*;

import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class ResourceLoader {
    public static final Set<String> BUILTIN_PACKS = new LinkedHashSet<>();

    /**
     * Unlike Fabric API, container, name and activation are ignored; only ids whose pack.mcmeta is
     * found are recorded.
     */
    public static boolean registerBuiltinPack(Identifier id, ModContainer container, Component name, PackActivationType activation) {
        return ResourceLoader.class.getClassLoader().getResource("resourcepacks/" + id.path() + "/pack.mcmeta") != null
                && BUILTIN_PACKS.add(id.toString());
    }
}
