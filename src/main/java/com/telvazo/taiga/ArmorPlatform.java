/*
 * Gathers the points where the trait code meets Forge and vanilla: listener registration, armor
 * item registration, and the damage source classification that ArmorEvents relies on.
 */
package com.telvazo.taiga;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import slimeknights.tconstruct.library.tools.definition.ModifiableArmorMaterial;

public final class ArmorPlatform {
    private ArmorPlatform() {}

    public static void registerConfigEvents(IEventBus modBus) {
        modBus.addListener((ModConfigEvent.Unloading e) -> {
            // Only unloading TraitConfig.SPEC resets the tuning; loads and reloads apply it.
            if (e.getConfig().getSpec() == TraitConfig.SPEC) TraitTuning.reset();
        });
    }
    public static void registerEvents() {
        // For each living entity, stat refresh runs before the armor tick, on every tick.
        MinecraftForge.EVENT_BUS.addListener((LivingEvent.LivingTickEvent e) -> {
            TraitStatRefresh.tick(e.getEntity());
            ArmorEvents.tick(e.getEntity());
        });
    }
    public static void registerItems() {
        // One material for every alloy: the pieces differ only by colour.
        ModifiableArmorMaterial material = ModifiableArmorMaterial.create(Taiga.id("alloy"), SoundEvents.f_11677_);
        for (ArmorCatalog.Material alloy : ArmorCatalog.MATERIALS)
            for (ArmorItem.Type type : ArmorItem.Type.values())
                Taiga.ITEMS.register(alloy.name() + "_" + type.getName(), () -> new LegacyArmorItem(material, type, alloy.color()));
    }

    /**
     * Each test is a damage type tag lookup on the source.
     */
    public static boolean isFire(DamageSource source) { return source.m_269533_(DamageTypeTags.f_268745_); }
    public static boolean isProjectile(DamageSource source) { return source.m_269533_(DamageTypeTags.f_268524_); }
    public static boolean isFall(DamageSource source) { return source.m_269533_(DamageTypeTags.f_268549_); }
    /**
     * True when the source carries either of two tags; such damage gets no trait reduction or
     * retaliation.
     */
    public static boolean bypassesProtection(DamageSource source) {
        return source.m_269533_(DamageTypeTags.f_268738_) || source.m_269533_(DamageTypeTags.f_268413_);
    }

    /** Direct melee by a living attacker, excluding fire, projectiles and protection-bypassing damage. */
    public static boolean isMelee(DamageSource source) {
        // Requiring the direct entity to be the causing entity rules out projectiles or other
        // indirect damage, then one more tag and one damage type are excluded.
        return source.m_7639_() instanceof LivingEntity
                && source.m_7640_() == source.m_7639_()
                && !isFire(source) && !isProjectile(source) && !bypassesProtection(source)
                && !source.m_269533_(DamageTypeTags.f_268415_)
                && !source.m_276093_(DamageTypes.f_268440_);
    }

    public static DamageSource thorns(LivingEntity wearer) {
        // Builds a thorns source credited to the wearer, used by ArmorEvents for Reactive hits.
        return wearer.m_269291_().m_269374_(wearer);
    }
}
