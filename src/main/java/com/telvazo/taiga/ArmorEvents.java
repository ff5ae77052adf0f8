/*
 * Reads the trait levels from the modifiable armor a living entity wears and applies them on the
 * server: attribute modifiers on equipment change and on a periodic tick, timed effects on that
 * tick, damage scaling and retaliation on hits, and healing on melee kills. Every entry point
 * first calls collect and works from the Loadout it returns. Cooldowns are stored as absolute game
 * times in the entity's persistent data.
 */
package com.telvazo.taiga;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.tools.helper.ToolDamageUtil;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

/** Applies worn-armor attribute buffs and the armor trait effects. */
public final class ArmorEvents {
    /**
     * Only these four slots are read, so traits on items held in hands never count.
     */
    private static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /**
     * Fixed ids let attribute find and replace the same modifier on every refresh instead of
     * stacking new ones.
     */
    private static final UUID SPEED = UUID.fromString("86a4d7da-fd1e-4f33-a0e9-5a88faf8f8c4");
    private static final UUID ANCHOR = UUID.fromString("5d671828-c708-4b7a-94c8-f9a536ba4b81");
    private static final UUID HEALTH = UUID.fromString("d89a8d83-e2ba-40c6-9cf2-c33d1deaa9f1");

    /** Reflected attacks do not recursively reflect or award kills. */
    private static final ThreadLocal<Boolean> REFLECTING =
            ThreadLocal.withInitial(() -> false);

    /**
     * A piece carrying Natural, kept so it can be repaired later; natural is already capped per
     * piece.
     */
    private record Worn(ToolStack tool, int natural) {}

    /**
     * Levels hold raw sums per trait ordinal; level() applies the total cap when read.
     */
    private record Loadout(int[] levels, List<Worn> worn) {
        int level(ArmorTrait trait) { return ArmorBalance.level(levels[trait.ordinal()]); }
    }

    private static Loadout collect(LivingEntity wearer) {
        int[] levels = new int[ArmorTrait.values().length];
        List<Worn> worn = new ArrayList<>();

        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = wearer.m_6844_(slot);

            // Skips anything that is not an armor item sitting in the slot its item maps to, or
            // that lacks the modifiable tag.
            if (!(stack.m_41720_() instanceof ArmorItem)
                    || Mob.m_147233_(stack) != slot
                    || !stack.m_204117_(TinkerTags.Items.MODIFIABLE)) continue;

            TraitStatRefresh.refresh(stack, wearer.m_20193_());
            ToolStack tool = ToolStack.from(stack);
            // Broken pieces give no traits at all, Natural repair included.
            if (tool.isBroken()) continue;

            int natural = 0;
            for (ModifierEntry entry : tool.getModifierList()) {
                if (entry.getModifier() instanceof ArmorModifier armor) {
                    // Each entry is capped before summing, so two pieces at a cap of 5 give a raw
                    // 10 that Loadout.level caps again.
                    int level = ArmorBalance.level(entry.getLevel());
                    levels[armor.trait.ordinal()] += level;
                    if (armor.trait == ArmorTrait.NATURAL) natural += level;
                }
            }

            if (natural > 0) worn.add(new Worn(tool, ArmorBalance.pieceLevel(natural)));
        }
        return new Loadout(levels, worn);
    }

    /**
     * Keeps one modifier per id: returns early when value and operation already match, otherwise
     * removes the old one and adds a new one unless the value is zero.
     */
    private static void attribute(LivingEntity wearer, Attribute type,
                                  UUID id, double value, AttributeModifier.Operation op) {
        AttributeInstance instance = wearer.m_21051_(type);
        if (instance == null) return;

        AttributeModifier existing = instance.m_22111_(id);
        if (existing != null && existing.m_22218_() == value && existing.m_22217_() == op) return;

        if (existing != null) instance.m_22120_(id);
        if (value != 0d)
            instance.m_22118_(new AttributeModifier(id, "TAIGA worn armor", value, op));
    }

    private static void attributes(LivingEntity wearer, Loadout loadout) {
        attribute(wearer, Attributes.f_22279_, SPEED,
                ArmorBalance.speed(loadout.level(ArmorTrait.LIGHTWEIGHT), loadout.level(ArmorTrait.ANCHOR)),
                AttributeModifier.Operation.MULTIPLY_BASE);

        attribute(wearer, Attributes.f_22278_, ANCHOR,
                ArmorBalance.knockback(loadout.level(ArmorTrait.ANCHOR)),
                AttributeModifier.Operation.ADDITION);

        attribute(wearer, Attributes.f_22276_, HEALTH,
                ArmorBalance.health(loadout.level(ArmorTrait.VITALITY)),
                AttributeModifier.Operation.ADDITION);

        // Removing a health bonus can leave current health above the new maximum, so it is clamped
        // down.
        if (wearer.m_21223_() > wearer.m_21233_())
            wearer.m_21153_(wearer.m_21233_());
    }

    @SubscribeEvent
    public void equipment(LivingEquipmentChangeEvent event) {
        LivingEntity wearer = event.getEntity();
        if (!wearer.m_20193_().f_46443_) attributes(wearer, collect(wearer));
    }

    public static void tick(LivingEntity wearer) {
        Level level = wearer.m_20193_();
        // Runs only on the server, for living entities, once every 20 ticks, so the per-level air
        // amount is per second.
        if (level.f_46443_ || !wearer.m_6084_() || wearer.f_19797_ % 20 != 0) return;

        Loadout loadout = collect(wearer);
        attributes(wearer, loadout);

        // Night vision is reapplied every second with the configured duration, so it stays on
        // while Radiant is worn if that duration exceeds 20 ticks; zero disables it.
        if (loadout.level(ArmorTrait.RADIANT) > 0 && TraitTuning.i("armor.radiant.nightVisionTicks") > 0)
            wearer.m_7292_(new MobEffectInstance(MobEffects.f_19611_,
                    TraitTuning.i("armor.radiant.nightVisionTicks"), 0, true, false));

        int aquatic = loadout.level(ArmorTrait.AQUATIC);
        if (aquatic > 0 && wearer.m_5842_())
            wearer.m_20301_(Math.min(wearer.m_6062_(),
                    wearer.m_20146_() + TraitTuning.i("armor.aquatic.airPerLevelPerSecond") * aquatic));

        // Repair needs a piece with Natural, an expired cooldown, and every world check on the
        // wearer's position and the block above to pass.
        if (loadout.worn().isEmpty() || !ready(wearer, "natural")
                || !level.m_6042_().f_223549_() || !level.m_46461_()
                || level.m_46758_(wearer.m_20183_())
                || !level.m_45527_(wearer.m_20183_().m_7494_())) return;

        // The cooldown starts before repairing, and each piece is repaired by its own capped
        // Natural level, not the loadout total.
        cooldown(wearer, "natural", TraitTuning.i("armor.natural.intervalTicks"));
        for (Worn piece : loadout.worn())
            ToolDamageUtil.repair(piece.tool(),
                    TraitTuning.i("armor.natural.repairPerLevel") * piece.natural());
    }

    /**
     * A missing key reads as 0, so an entity with no stored cooldown is ready at once.
     */
    private static boolean ready(LivingEntity wearer, String key) {
        return wearer.m_20193_().m_46467_() >= wearer.getPersistentData().m_128454_("taiga:armor_" + key);
    }

    private static void cooldown(LivingEntity wearer, String key, int ticks) {
        wearer.getPersistentData().m_128356_("taiga:armor_" + key, wearer.m_20193_().m_46467_() + ticks);
    }

    /**
     * Lowest priority lets other handlers settle the amount first; this one scales whatever is
     * left.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void damage(LivingDamageEvent event) {
        LivingEntity wearer = event.getEntity();
        DamageSource source = event.getSource();
        if (wearer.m_20193_().f_46443_ || event.getAmount() <= 0f
                || ArmorPlatform.bypassesProtection(source)) return;

        Loadout loadout = collect(wearer);
        // Attributes are refreshed first so the health fraction below uses the current maximum.
        attributes(wearer, loadout);

        boolean melee = ArmorPlatform.isMelee(source);
        float volatileRandom = loadout.level(ArmorTrait.VOLATILE) > 0 ? wearer.m_217043_().m_188501_() : 0f;
        float reduction = ArmorBalance.reduction(loadout.levels(), melee,
                ArmorPlatform.isFire(source), ArmorPlatform.isProjectile(source),
                ArmorPlatform.isFall(source), wearer.m_21223_() / wearer.m_21233_(), volatileRandom);

        // A reduction of 0.25 turns 8 damage into 6.
        event.setAmount(event.getAmount() * (1f - reduction));

        // Retaliation needs direct melee from another living attacker and is skipped while a
        // reflected hit is being dealt, which stops recursion.
        if (!melee || REFLECTING.get() || !(source.m_7639_() instanceof LivingEntity attacker) || attacker == wearer) return;

        int reactive = loadout.level(ArmorTrait.REACTIVE);
        if (reactive > 0 && ready(wearer, "reactive")) {
            cooldown(wearer, "reactive", TraitTuning.i("armor.reactive.cooldownTicks"));
            // The flag is cleared in finally so an exception from the reflected hit cannot leave
            // retaliation switched off on this thread.
            REFLECTING.set(true);
            try { attacker.m_6469_(ArmorPlatform.thorns(wearer), TraitTuning.f("armor.reactive.damagePerLevel") * reactive); }
            finally { REFLECTING.set(false); }
        }

        int venom = loadout.level(ArmorTrait.VENOM);
        // Venom rolls a chance of chancePerLevel times level, capped at 1, and starts its cooldown
        // only when the roll succeeds.
        if (venom > 0 && TraitTuning.i("armor.venom.durationTicks") > 0
                && ready(wearer, "venom")
                && wearer.m_217043_().m_188501_() < Math.min(1f, TraitTuning.f("armor.venom.chancePerLevel") * venom)) {
            cooldown(wearer, "venom", TraitTuning.i("armor.venom.cooldownTicks"));
            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19614_,
                    TraitTuning.i("armor.venom.durationTicks"), TraitTuning.i("armor.venom.amplifier")));
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void kill(LivingDeathEvent event) {
        // Healing happens only for enemy victims killed in direct melee by a living, damaged
        // killer on the server, and never for a kill made by a reflected hit.
        if (REFLECTING.get() || !(event.getEntity() instanceof Enemy)
                || !ArmorPlatform.isMelee(event.getSource())
                || !(event.getSource().m_7639_() instanceof LivingEntity killer)
                || !killer.m_6084_() || killer.m_20193_().f_46443_
                || killer.m_21223_() >= killer.m_21233_()) return;

        int renewal = collect(killer).level(ArmorTrait.RENEWAL);
        if (renewal > 0 && ready(killer, "renewal")) {
            cooldown(killer, "renewal", TraitTuning.i("armor.renewal.cooldownTicks"));
            killer.m_5634_(TraitTuning.f("armor.renewal.healPerLevel") * renewal);
        }
    }
}
