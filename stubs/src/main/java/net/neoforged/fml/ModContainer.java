package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Stand-in for FML's ModContainer; also loads the configs from a folder as FML's tracker does. */
public class ModContainer {
    private final IEventBus bus;
    private final List<ModConfig> configs = new ArrayList<>();
    private boolean loaded;

    public ModContainer(IEventBus bus) {
        this.bus = bus;
    }

    /**
     * The type is ignored in this stub, while NeoForge records it on the ModConfig it builds.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        configs.add(new ModConfig(spec, fileName));
    }

    public void load(Path folder) throws IOException {
        for (ModConfig config : configs) {
            config.getSpec().load(folder.resolve(config.getFileName()));
            bus.post(loaded ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        }
        loaded = true;
    }

    public void unload() {
        loaded = false;
        for (ModConfig config : configs) bus.post(new ModConfigEvent.Unloading(config));
    }
}
