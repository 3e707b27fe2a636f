package com.minecolonies.api.util;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

/** Stand-in for MineColonies' FoodUtils: a stack is edible when its item has food properties. */
public final class FoodUtils {
    public static final Predicate<ItemStack> EDIBLE = stack -> stack.getFoodProperties(null) != null;

    private FoodUtils() {
    }
}
