package no.belrorio.coloniesfood;

public final class TierPolicy {

    private TierPolicy() {
    }

    /**
     * Picks a tier (0 = not colony food, 1..3 = bronze/silver/gold). An item override wins over
     * tags, tags win over the automatic nutrition/saturation thresholds.
     */
    public static int resolve(
            boolean edible,
            Integer itemOverride,
            boolean excluded,
            int tagTier,
            boolean automatic,
            int nutrition,
            float saturation,
            int silverNutrition,
            double silverSaturation,
            int goldNutrition,
            double goldSaturation) {
        // Unsuitable or excluded food is always 0, even with an override of 1..3.
        if (!edible || excluded) return 0;
        // An override of 0 returns here too, opting the item out before tags are checked.
        if (itemOverride != null) return itemOverride;
        if (tagTier > 0) return tagTier;
        if (!automatic) return 0;
        // Both thresholds must be met; with defaults, nutrition 10 and saturation 11.9 fails gold
        // and becomes silver.
        if (nutrition >= goldNutrition && saturation >= goldSaturation) return 3;
        if (nutrition >= silverNutrition && saturation >= silverSaturation) return 2;
        // Any edible food that clears no threshold still counts as bronze when automatic.
        return 1;
    }
}
