// Stand-in for Minecraft's PackRepository: the selected resource packs, vanilla first.
package net.minecraft.server.packs.repository;

import java.util.*;

import net.fabricmc.fabric.api.resource.v1.ResourceLoader;

public class PackRepository {
    private final Set<String> selected = new LinkedHashSet<>(List.of("vanilla"));
    public boolean addPack(String id) { return ResourceLoader.BUILTIN_PACKS.contains(id) && selected.add(id); }
    public boolean removePack(String id) { return selected.remove(id); }
    /**
     * Returns the live set; Minecraft's returns an immutable copy.
     */
    public Collection<String> getSelectedIds() { return selected; }
}
