/*
 * Checks the tier rules, the config life cycle, how items resolve to tiers, the wrapping of
 * foreign foods, the bytecode patch and the packaged metadata against the stub host. JUnit makes a
 * fresh instance per test, so each test has its own bus and container with ColoniesFood built on
 * them. load writes TOML into a temporary folder and has the container read it, so a second load
 * in one test reaches the listeners as a reload.
 */
package no.belrorio.coloniesfood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonParser;
import com.minecolonies.api.items.IMinecoloniesFoodItem;
import com.minecolonies.api.items.ModTags;
import com.minecolonies.api.util.ItemStackUtils;
import example.MixinStep;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import no.belrorio.coloniesfood.mixin.FoodMixinPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.tomlj.Toml;

class ColoniesFoodTest {
    /**
     * Nutrition 2 and saturation 1.0 sit below every default threshold, so the tiers of 3 given to
     * this snack below come from tags or overrides.
     */
    private static final FoodProperties SNACK = new FoodProperties(2, 1F);

    @TempDir
    Path dir;

    private final IEventBus bus = BusBuilder.builder().build();
    private final ModContainer container = new ModContainer(bus);

    ColoniesFoodTest() {
        new ColoniesFood(bus, container);
    }

    private void load(String toml) throws Exception {
        Files.writeString(dir.resolve("coloniesfood-server.toml"), toml);
        container.load(dir);
    }

    @SafeVarargs
    private static Item item(String path, FoodProperties food, TagKey<Item>... tags) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("test", path), new Item(food, tags));
    }

    private static final class NativeFood extends Item implements IMinecoloniesFoodItem {
        NativeFood() {
            super(null);
        }

        public int getTier() {
            return 2;
        }
    }

    /**
     * Fixes the thresholds at their defaults: 6 and 6.0 for the lower pair, and 10 nutrition with
     * 12.0 saturation for gold.
     */
    private static int resolve(boolean edible, Integer override, boolean excluded, int tag, boolean automatic,
            int nutrition, float saturation) {
        return TierPolicy.resolve(edible, override, excluded, tag, automatic, nutrition, saturation, 6, 6D, 10, 12D);
    }

    @Test
    void eachTierRuleWinsInItsTurn() {
        assertEquals(0, resolve(false, 3, false, 0, true, 10, 20F));
        assertEquals(0, resolve(true, 3, true, 0, true, 10, 20F));
        // An override of 0 beats a tag of 3, so overrides rank above tags.
        assertEquals(0, resolve(true, 0, false, 3, true, 10, 20F));
        assertEquals(1, resolve(true, 1, false, 3, true, 10, 20F));
        assertEquals(2, resolve(true, null, false, 2, true, 10, 20F));
        assertEquals(0, resolve(true, null, false, 0, false, 10, 20F));
        // Nutrition 10 and saturation 12.0 meet gold exactly, so the bounds are inclusive.
        assertEquals(3, resolve(true, null, false, 0, true, 10, 12F));
        // Saturation 11.9 misses gold's 12.0 but clears 6.0, so the tier is 2.
        assertEquals(2, resolve(true, null, false, 0, true, 10, 11.9F));
        // Nutrition 5 is under 6, so saturation 20 still earns only 1.
        assertEquals(1, resolve(true, null, false, 0, true, 5, 20F));
    }

    @Test
    void serverConfigLoadsReloadsAndUnloads() throws Exception {
        load("[tiers]\nautomatic = false\ngoldNutrition = 9\ngoldSaturation = 11.0\n"
            + "itemOverrides = [\"minecraft:bread=3\", \"Minecraft:Bread=5\"]");
        assertEquals(new FoodConfig.Settings(false, 6, 6D, 9, 11D), FoodConfig.settings());
        assertEquals(3, FoodConfig.override("minecraft:bread"));
        // The capitalised entry neither replaced bread's 3 nor answers under its own spelling.
        assertNull(FoodConfig.override("Minecraft:Bread"));

        // Unloading another mod's config keeps ours.
        var other = new ModContainer(bus);
        // The other container shares our bus, so our listener sees this Unloading too and must
        // ignore a config that is not ours.
        other.registerConfig(ModConfig.Type.SERVER, new ModConfigSpec.Builder().build(), "other.toml");
        other.unload();
        assertEquals(3, FoodConfig.override("minecraft:bread"));

        // This posts Reloading, and the keys now left out return to their defaults: automatic
        // true, and gold at 10 and 12.0.
        load("tiers.itemOverrides = [\"minecraft:bread=2\"]");
        assertEquals(2, FoodConfig.override("minecraft:bread"));
        assertEquals(new FoodConfig.Settings(true, 6, 6D, 10, 12D), FoodConfig.settings());
        // Unloading clears the overrides rather than keeping the last values.
        container.unload();
        assertNull(FoodConfig.override("minecraft:bread"));
    }

    @Test
    void foodPropertiesTagsAndOverridesDecideTheTier() throws Exception {
        // The stick is overridden to 3 but has no food, and the edibility rule still gives it 0.
        load("tiers.itemOverrides = [\"test:stick=3\", \"test:stew=3\"]");
        assertEquals(0, TierResolver.externalTier(item("stick", null)));
        assertEquals(0, TierResolver.externalTier(item("flesh", SNACK, ModTags.poisonous_food)));
        // Bronze and gold tags together give 3.
        assertEquals(3, TierResolver.externalTier(item("platter", SNACK, TierResolver.BRONZE, TierResolver.GOLD)));
        assertEquals(3, TierResolver.externalTier(item("stew", SNACK)));
    }

    @Test
    void nativeFoodPassesAndExternalFoodIsWrapped() throws Exception {
        var nativeFood = new NativeFood();
        assertTrue(TierResolver.isColonyFood(nativeFood));
        assertSame(nativeFood, TierResolver.asColonyFood(nativeFood));
        load("tiers.itemOverrides = [\"test:pie=3\"]");
        // The wrapper looks the override up on each getTier call, so after the reload the same
        // object reports 2.
        IMinecoloniesFoodItem pie = TierResolver.asColonyFood(item("pie", SNACK));
        assertEquals(3, pie.getTier());
        load("tiers.itemOverrides = [\"test:pie=2\"]");
        assertEquals(2, pie.getTier());
        assertThrows(ClassCastException.class, () -> TierResolver.asColonyFood("test:pie"));
    }

    @Test
    void pluginPatchesMineColoniesFoodCheck() throws Exception {
        load("tiers.itemOverrides = [\"test:stew=3\"]");
        ItemStack stew = item("stew", SNACK).getDefaultInstance();
        // MixinStep runs the plugin over ItemStackUtils' bytes and defines the result in a new
        // loader, so only this reflective copy is patched.
        var foodTier = MixinStep.patch(ItemStackUtils.class, new FoodMixinPlugin()).getMethod("getFoodTier", ItemStack.class);
        assertEquals(3, foodTier.invoke(null, stew));
        assertEquals(0, foodTier.invoke(null, new Item(null).getDefaultInstance()));
        assertEquals(2, foodTier.invoke(null, new NativeFood().getDefaultInstance()));
        // The normally loaded class is unpatched and only knows native foods, so the stew gives 0
        // there.
        assertEquals(0, ItemStackUtils.getFoodTier(stew));
    }

    @Test
    void metadataNamesTheModsOwnClasses() throws Exception {
        var mods = Toml.parse(getClass().getResourceAsStream("/META-INF/neoforge.mods.toml"));
        assertEquals(ColoniesFood.ID, mods.getArray("mods").getTable(0).getString("modId"));
        var config = getClass().getResourceAsStream("/" + mods.getArray("mixins").getTable(0).getString("config"));
        var mixins = new JsonParser().parse(new InputStreamReader(config)).getAsJsonObject();
        assertEquals(FoodMixinPlugin.class.getName(), mixins.get("plugin").getAsString());
        String pkg = mixins.get("package").getAsString() + ".";
        // Class.forName throws if the first common or first client mixin named in the config is
        // missing, which fails the test.
        Class.forName(pkg + mixins.getAsJsonArray("mixins").get(0).getAsString());
        Class.forName(pkg + mixins.getAsJsonArray("client").get(0).getAsString());
    }
}
