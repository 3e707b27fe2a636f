package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;

/** Stand-in for Minecraft's ItemStack: one item, with its food and tags. */
public final class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public FoodProperties getFoodProperties(Object eater) {
        return item.food;
    }

    public boolean is(TagKey<Item> tag) {
        return item.tags.contains(tag);
    }
}
