package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's Registries: the id of the item registry, which item tags name. */
public final class Registries {
    /**
     * A plain id here; in Minecraft this is a ResourceKey.
     */
    public static final ResourceLocation ITEM = ResourceLocation.fromNamespaceAndPath("minecraft", "item");

    private Registries() {
    }
}
