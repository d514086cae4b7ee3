// Stand-in for Minecraft's client: the local player and level, chat, HUD, options and resource packs.
package net.minecraft.client;

import java.util.*;

import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.gizmos.SimpleGizmoCollector;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.repository.PackRepository;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer player;
    public ClientLevel level;
    public final Gui gui = new Gui();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final Options options = new Options();
    public final Font font = new Font();
    private final PackRepository packRepository = new PackRepository();
    private MinecraftServer server;
    public Minecraft() { instance = this; }
    public static Minecraft getInstance() { return instance; }
    /**
     * Partial tick is always 1 here, whereas the real tracker gives the fraction of the current
     * tick.
     */
    public DeltaTracker getDeltaTracker() { return runsNormally -> 1.0F; }
    public PackRepository getResourcePackRepository() { return packRepository; }
    /**
     * Only prints the pack list, whereas the real client reloads resources asynchronously and
     * returns a future.
     */
    public void reloadResourcePacks() { Main.out("resources: reloaded with packs " + options.resourcePacks); }
    public MinecraftServer getSingleplayerServer() { return server; }
    public void setSingleplayerServer(MinecraftServer server) { this.server = server; }

    public static class Gui {
        public ChatListener chatListener() { return new ChatListener(); }
    }

    public static class ChatListener {
        public void handleSystemMessage(Component message, boolean overlay) {
            Main.out(getInstance().player.getName().getString() + " chat: " + message.getString());
        }
    }

    public static class GameRenderer {
        public Camera mainCamera() { return new Camera(getInstance().player); }
    }

    public static class LevelRenderer {
        public final List<SimpleGizmoCollector.GizmoInstance> gizmos = new ArrayList<>();

        public void addMainThreadGizmos(List<SimpleGizmoCollector.GizmoInstance> drained) { gizmos.addAll(drained); }
    }

    public static class Options {
        private final OptionInstance<Double> gamma = new OptionInstance<>(0.5, value -> value >= 0.0 && value <= 1.0);
        private List<String> resourcePacks = List.of("vanilla");

        public OptionInstance<Double> gamma() { return gamma; }

        public void updateResourcePacks(PackRepository repository) { resourcePacks = List.copyOf(repository.getSelectedIds()); }
    }
}
