package com.minecolonies.api.util;

import com.minecolonies.api.items.IMinecoloniesFoodItem;

import net.minecraft.world.item.ItemStack;

/** Stand-in for MineColonies' ItemStackUtils, a mixin target: a food check as MineColonies writes it. */
public final class ItemStackUtils {
    private ItemStackUtils() {
    }

    public static int getFoodTier(ItemStack stack) {
        return stack.getItem() instanceof IMinecoloniesFoodItem ? ((IMinecoloniesFoodItem) stack.getItem()).getTier() : 0;
    }
}
