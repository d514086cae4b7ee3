// Stand-in for Fabric Loader's FabricLoader: the mod and its entrypoints, handed over by the launcher.
package net.fabricmc.loader.api;

import java.util.*;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private String modId;
    private Map<String, List<String>> entrypoints = Map.of();
    public static FabricLoader getInstance() { return INSTANCE; }
    public void setMod(String modId, Map<String, List<String>> entrypoints) { this.modId = modId; this.entrypoints = entrypoints; }
    /**
     * Knows only the one mod set by the launcher, whereas Fabric Loader knows every loaded mod.
     */
    public Optional<ModContainer> getModContainer(String id) { return id.equals(modId) ? Optional.of(new ModContainer(id)) : Optional.empty(); }

    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> result = new ArrayList<>();
        for (String name : entrypoints.getOrDefault(key, List.of())) {
            result.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
        }
        return result;
    }
}
