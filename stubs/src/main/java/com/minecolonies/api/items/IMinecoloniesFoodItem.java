package com.minecolonies.api.items;

/** Stand-in for MineColonies' IMinecoloniesFoodItem: a colony food with its tier, 1..3. */
public interface IMinecoloniesFoodItem {
    int getTier();
}
