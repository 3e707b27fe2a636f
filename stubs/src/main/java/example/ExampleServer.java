package example;

import java.nio.file.Path;
import java.util.List;

import com.minecolonies.api.items.ModTags;
import com.minecolonies.api.util.ItemStackUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import no.belrorio.coloniesfood.ColoniesFood;
import no.belrorio.coloniesfood.TierResolver;
import no.belrorio.coloniesfood.mixin.FoodMixinPlugin;

/** The host's part: NeoForge builds the mod and loads its config, Mixin patches, MineColonies asks. */
public final class ExampleServer {
    private ExampleServer() {
    }

    public static void main(String[] args) throws Exception {
        var bus = BusBuilder.builder().build();
        var container = new ModContainer(bus);
        new ColoniesFood(bus, container);
        List<Item> items = List.of(item("minecraft:bread", 5, 6F), item("minecraft:cooked_beef", 8, 12.8F),
            item("minecraft:golden_carrot", 6, 14.4F), item("minecraft:rotten_flesh", 4, 0.8F, ModTags.poisonous_food),
            item("minecraft:stick", 0, 0F), item("farmersdelight:beef_stew", 12, 19.2F),
            item("examplemod:feast", 2, 1F, TierResolver.GOLD), item("examplemod:pie", 8, 9.6F, TierResolver.EXCLUDED));
        container.load(Path.of(args[0]));
        // Real Mixin patches the target as it first loads, in its usual loader; here a patched
        // copy is defined apart and called reflectively, so ItemStackUtils itself stays unpatched.
        var foodTier = MixinStep.patch(ItemStackUtils.class, new FoodMixinPlugin()).getMethod("getFoodTier", ItemStack.class);
        for (Item item : items) {
            System.out.println(BuiltInRegistries.ITEM.getKey(item) + " " + foodTier.invoke(null, item.getDefaultInstance()));
        }
    }

    // Nutrition 0 makes an item that is no food.
    @SafeVarargs
    private static Item item(String id, int nutrition, float saturation, TagKey<Item>... tags) {
        var food = nutrition == 0 ? null : new FoodProperties(nutrition, saturation);
        String[] parts = id.split(":");
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath(parts[0], parts[1]), new Item(food, tags));
    }
}
