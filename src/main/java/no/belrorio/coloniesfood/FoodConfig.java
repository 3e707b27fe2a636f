/*
 * Defines the server config for external food tiers and turns it into immutable snapshots that
 * other code reads instead of the live config values. The static block builds SPEC and the value
 * handles. refresh copies the current values into a Settings record and an override map, and reset
 * restores the defaults. settings and override return whichever snapshot was last published, which
 * is the defaults and an empty map until the first refresh.
 */
package no.belrorio.coloniesfood;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.BooleanValue;
import net.neoforged.neoforge.common.ModConfigSpec.Builder;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;
import net.neoforged.neoforge.common.ModConfigSpec.DoubleValue;
import net.neoforged.neoforge.common.ModConfigSpec.IntValue;

public final class FoodConfig {
    public static final ModConfigSpec SPEC;
    public static final BooleanValue AUTOMATIC;
    public static final IntValue SILVER_NUTRITION;
    public static final IntValue GOLD_NUTRITION;
    public static final DoubleValue SILVER_SATURATION;
    public static final DoubleValue GOLD_SATURATION;
    public static final ConfigValue<List<? extends String>> OVERRIDES;

    /**
     * Replaced as a whole and never mutated, and volatile, so a reader on another thread sees
     * either the old map or the new complete one.
     */
    private static volatile Map<String, Integer> overrides = Map.of();

    public record Settings(
            boolean automatic,
            int silverNutrition,
            double silverSaturation,
            int goldNutrition,
            double goldSaturation) {
    }

    /**
     * Uses the same numbers as the spec defaults below, so reads before loading or after unloading
     * match an untouched config file.
     */
    private static final Settings DEFAULTS = new Settings(true, 6, 6D, 10, 12D);
    private static volatile Settings settings = DEFAULTS;

    static {
        Builder builder = new Builder();

        builder.comment("External foods only. Native MineColonies foods keep their own tiers.").push("tiers");
        AUTOMATIC = builder.comment("Automatically classify suitable foods not explicitly tagged or overridden.")
            .define("automatic", true);
        SILVER_NUTRITION = builder.comment("Hunger points; two hunger points equal one hunger icon.")
            .defineInRange("silverNutrition", 6, 1, 1000);
        SILVER_SATURATION = builder.comment("Actual saturation points, not the old saturation multiplier.")
            .defineInRange("silverSaturation", 6D, 0D, 1000D);
        GOLD_NUTRITION = builder.defineInRange("goldNutrition", 10, 1, 1000);
        GOLD_SATURATION = builder.defineInRange("goldSaturation", 12D, 0D, 1000D);
        OVERRIDES = builder.comment(
                "Exact item IDs, e.g. farmersdelight:beef_stew=3. Tiers 0..3; 0 opts out.",
                "Unsuitable/poisonous/excluded foods stay excluded even with an override."
            )
            .defineListAllowEmpty("itemOverrides", List.of(), () -> "minecraft:bread=1", FoodConfig::validOverride);
        builder.pop();

        SPEC = builder.build();
    }

    private FoodConfig() {
    }

    public static boolean validOverride(Object value) {
        // Only entries shaped like namespace:path=digit with a tier of 0 to 3 pass:
        // "minecraft:bread=1" matches, while "minecraft:bread=4" and "Minecraft:bread=1" do not.
        return value instanceof String text && text.matches("[a-z0-9_.-]+:[a-z0-9_./-]+=[0-3]");
    }

    public static void refresh() {
        Map<String, Integer> next = new HashMap<>();
        for (String entry : OVERRIDES.get()) {
            // An entry that passed validOverride has exactly one '=', so
            // "farmersdelight:beef_stew=3" splits into the key "farmersdelight:beef_stew" and the
            // value 3. If an item ID repeats, its last entry wins.
            int separator = entry.lastIndexOf('=');
            next.put(entry.substring(0, separator), Integer.parseInt(entry.substring(separator + 1)));
        }
        overrides = Map.copyOf(next);
        settings = new Settings(
            AUTOMATIC.get(),
            SILVER_NUTRITION.get(),
            SILVER_SATURATION.get(),
            GOLD_NUTRITION.get(),
            GOLD_SATURATION.get()
        );
    }

    public static Integer override(String id) {
        // Returns null for items without an override, which TierPolicy treats as falling through
        // to tags. A stored 0 is a real value and makes the item opt out.
        return overrides.get(id);
    }

    public static Settings settings() {
        return settings;
    }

    public static void reset() {
        overrides = Map.of();
        settings = DEFAULTS;
    }
}
