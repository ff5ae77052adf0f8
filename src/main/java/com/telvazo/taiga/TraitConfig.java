/*
 * Builds a Forge config spec with one ranged entry per TraitDefaults entry, then copies the
 * current values into TraitTuning whenever that config loads or reloads. The static block defines
 * every entry once and keeps its value handle in VALUES under the entry key. register wires the
 * listeners: loading and reloading events on the given bus feed refresh, which gathers the values
 * in definition order and passes them to TraitTuning.apply. A server-stopped listener on the game
 * bus calls TraitTuning.reset.
 */
package com.telvazo.taiga;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public final class TraitConfig {
    public static final ForgeConfigSpec SPEC;
    private static final Map<String, ForgeConfigSpec.ConfigValue<? extends Number>> VALUES = new LinkedHashMap<>();

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        for (TraitDefaults.Entry e : TraitDefaults.ENTRIES) {
            builder.comment(e.comment());
            // Integer entries get an int range with their value and bounds cast to int; all other
            // entries keep their own value and bounds.
            VALUES.put(e.key(), e.integer()
                    ? builder.defineInRange(e.key(), (int) e.value(), (int) e.minimum(), (int) e.maximum())
                    : builder.defineInRange(e.key(), e.value(), e.minimum(), e.maximum()));
        }
        SPEC = builder.build();
    }

    private TraitConfig() {
    }

    public static void register(IEventBus bus) {
        bus.addListener((ModConfigEvent.Loading e) -> refresh(e.getConfig()));
        bus.addListener((ModConfigEvent.Reloading e) -> refresh(e.getConfig()));
        ArmorPlatform.registerConfigEvents(bus);
        MinecraftForge.EVENT_BUS.addListener((ServerStoppedEvent e) -> TraitTuning.reset());
    }

    private static void refresh(ModConfig config) {
        // These events also fire for other config files, so anything that is not this spec is
        // ignored.
        if (config.getSpec() != SPEC)
            return;
        Map<String, Number> values = new LinkedHashMap<>();
        VALUES.forEach((key, value) -> values.put(key, value.get()));
        TraitTuning.apply(values);
    }
}
