/*
 * Registers the server config spec under a fixed file name and keeps FoodConfig's cached values in
 * step with that config's lifecycle: loading and reloading rebuild the cache, and unloading
 * restores the defaults.
 */
package no.belrorio.coloniesfood;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

@Mod(ColoniesFood.ID)
public final class ColoniesFood {
    public static final String ID = "coloniesfood";

    public ColoniesFood(IEventBus bus, ModContainer container) {
        container.registerConfig(ModConfig.Type.SERVER, FoodConfig.SPEC, "coloniesfood-server.toml");
        bus.addListener(this::load);
        bus.addListener(this::reload);
        bus.addListener(this::unload);
    }

    private void load(final ModConfigEvent.Loading event) {
        // The spec identity check stops events for any other config from refreshing or clearing
        // the food cache.
        if (event.getConfig().getSpec() == FoodConfig.SPEC) FoodConfig.refresh();
    }

    private void reload(final ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() == FoodConfig.SPEC) FoodConfig.refresh();
    }

    private void unload(final ModConfigEvent.Unloading event) {
        if (event.getConfig().getSpec() == FoodConfig.SPEC) FoodConfig.reset();
    }
}
