package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's Registry: the ids that values were registered under. */
public final class Registry<T> {
    private final Map<T, ResourceLocation> ids = new HashMap<>();

    /**
     * Accepts a reused id, which Minecraft's registry rejects.
     */
    public T register(ResourceLocation id, T value) {
        ids.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }
}
