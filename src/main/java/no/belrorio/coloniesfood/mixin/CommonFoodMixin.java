/*
 * Follows the same empty-mixin pattern for MineColonies classes outside the client GUI: utilities,
 * citizen food handling, the cook AI and the crafting tag auditor.
 */
package no.belrorio.coloniesfood.mixin;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = {"com.minecolonies.api.util.FoodUtils",
    "com.minecolonies.api.util.ItemStackUtils",
    "com.minecolonies.core.entity.citizen.citizenhandlers.CitizenFoodHandler",
    "com.minecolonies.core.entity.ai.workers.service.EntityAIWorkCook",
    "com.minecolonies.core.compatibility.CraftingTagAuditor"}, remap = false)
public abstract class CommonFoodMixin {
}
