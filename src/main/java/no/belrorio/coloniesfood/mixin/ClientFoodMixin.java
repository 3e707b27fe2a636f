/*
 * Names MineColonies client-side classes, including numbered anonymous inner classes, as mixin
 * targets. The class adds no members, and with remap off the target names are used as written.
 */
package no.belrorio.coloniesfood.mixin;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = {"com.minecolonies.core.colony.buildings.views.LivingBuildingView",
    "com.minecolonies.core.client.gui.modules.FoodItemListModuleWindow",
    "com.minecolonies.core.client.gui.modules.FoodItemListModuleWindow$1",
    "com.minecolonies.core.client.gui.modules.building.RestaurantMenuModuleWindow",
    "com.minecolonies.core.client.gui.modules.building.RestaurantMenuModuleWindow$1",
    "com.minecolonies.core.client.gui.modules.building.RestaurantMenuModuleWindow$3"}, remap = false)
public abstract class ClientFoodMixin {
}
