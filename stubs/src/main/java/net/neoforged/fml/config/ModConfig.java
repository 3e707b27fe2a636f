package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Stand-in for FML's ModConfig: a spec registered under a file name. */
public final class ModConfig {
    public enum Type { SERVER }

    private final ModConfigSpec spec;
    private final String fileName;

    /**
     * Keeps no type or owning mod, unlike FML's ModConfig.
     */
    public ModConfig(ModConfigSpec spec, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return fileName;
    }
}
