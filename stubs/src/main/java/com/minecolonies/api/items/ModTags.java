package com.minecolonies.api.items;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/** Stand-in for MineColonies' ModTags: the tag of foods that citizens must not eat. */
public final class ModTags {
    public static final TagKey<Item> poisonous_food =
        TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minecolonies", "poisonous_food"));

    private ModTags() {
    }
}
