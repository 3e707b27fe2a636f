package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;

/** Stand-in for Minecraft's Item: its food properties (null for none) and item tags. */
public class Item {
    final FoodProperties food;
    final Set<TagKey<Item>> tags;

    @SafeVarargs
    public Item(FoodProperties food, TagKey<Item>... tags) {
        this.food = food;
        this.tags = Set.of(tags);
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }
}
