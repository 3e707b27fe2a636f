/*
 * Decides whether an object counts as MineColonies colony food and, for items outside
 * MineColonies, which tier it gets. isColonyFood and asColonyFood accept any object and pass
 * native food items through. Other items qualify through externalTier, which gathers the item's
 * food data, tags and the current FoodConfig snapshot and hands them to TierPolicy.resolve.
 */
package no.belrorio.coloniesfood;

import com.minecolonies.api.items.IMinecoloniesFoodItem;
import com.minecolonies.api.items.ModTags;
import com.minecolonies.api.util.FoodUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class TierResolver {

    private TierResolver() {
    }

    private static TagKey<Item> tag(String path) {
        return TagKey.create(
            Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath(ColoniesFood.ID, path)
        );
    }

    /**
     * The tags live in this mod's namespace, so tag data can exclude an item or pin it to bronze,
     * silver or gold through tier_1, tier_2 and tier_3.
     */
    public static final TagKey<Item> EXCLUDED = tag("excluded");
    public static final TagKey<Item> BRONZE = tag("tier_1");
    public static final TagKey<Item> SILVER = tag("tier_2");
    public static final TagKey<Item> GOLD = tag("tier_3");

    public static boolean isColonyFood(Object object) {
        if (object instanceof IMinecoloniesFoodItem) return true;
        return object instanceof Item item && externalTier(item) > 0;
    }

    public static IMinecoloniesFoodItem asColonyFood(Object object) {
        if (object instanceof IMinecoloniesFoodItem food) return food;
        // Any Item is wrapped, even one whose tier resolves to 0, so a caller that skips
        // isColonyFood can get a wrapper that reports tier 0.
        if (object instanceof Item item) return new TieredFood(item);
        throw new ClassCastException("Not a food item: " + object);
    }

    public static int externalTier(Item item) {
        ItemStack stack = item.getDefaultInstance();
        FoodProperties foodProperties = stack.getFoodProperties(null);
        // Items without food properties return 0 before any tag or config lookup.
        if (foodProperties == null) return 0;

        boolean suitable = FoodUtils.EDIBLE.test(stack) && !stack.is(ModTags.poisonous_food);
        // Tags are checked from gold downward, so an item that carries several tier tags gets the
        // highest one.
        int tagTier = stack.is(GOLD) ? 3 : stack.is(SILVER) ? 2 : stack.is(BRONZE) ? 1 : 0;
        FoodConfig.Settings settings = FoodConfig.settings();
        return TierPolicy.resolve(
                suitable,
                FoodConfig.override(BuiltInRegistries.ITEM.getKey(item).toString()),
                stack.is(EXCLUDED),
                tagTier,
                settings.automatic(),
                foodProperties.nutrition(),
                foodProperties.saturation(),
                settings.silverNutrition(),
                settings.silverSaturation(),
                settings.goldNutrition(),
                settings.goldSaturation()
        );
    }

    private record TieredFood(Item item) implements IMinecoloniesFoodItem {
        public int getTier() {
            // The tier is recomputed on every call, so it follows config reloads and tag changes
            // instead of staying fixed at the time of wrapping.
            return externalTier(item);
        }
    }
}
