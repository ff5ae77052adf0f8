/*
 * Dispatches each Trait to its gameplay effect through static hooks. stats scales tool stats;
 * damage, knockback and mining take a value and return it adjusted; hit, broken and tick apply mob
 * effects or write tool data; durability and loot alter wear and drop lists. Magnitudes are read
 * from TraitTuning by string key on every call, so a newly applied tuning snapshot takes effect on
 * the next call. The CASCADE hooks share two integers in the tool's persistent data: broken writes
 * the chain count and the break time, and mining reads them back through miningChain. Random rolls
 * all go through one shared Random via chance and randomMultiplier.
 */
package com.telvazo.taiga;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;

import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.context.ToolHarvestContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.stat.ModifierStatsBuilder;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public final class TraitLogic {

    /**
     * Unseeded and shared by chance and randomMultiplier, so roll outcomes do not follow from
     * world state.
     */
    private static final Random RANDOM = new Random();
    public static final ResourceLocation SOULS = Taiga.id("souls");
    /**
     * SOUL_DAMAGE is read from the tool's persistent data by the SOULEATER damage case; nothing in
     * this class writes it.
     */
    public static final ResourceLocation SOUL_DAMAGE = Taiga.id("soul_damage");
    /**
     * CHAIN holds the CASCADE chain count and LAST_BREAK the game time of the last counted break,
     * written in broken and read in miningChain.
     */
    private static final ResourceLocation CHAIN = Taiga.id("mining_chain");
    private static final ResourceLocation LAST_BREAK = Taiga.id("last_break");

    private TraitLogic() {
    }

    /**
     * Per-level multiplicative penalties use pow so each level compounds, e.g. a per-level
     * durability multiplier of 0.9 at level 2 gives 0.81. Linear bonuses use 1 + perLevel * level
     * instead. A trait with no case leaves the stats untouched.
     */
    public static void stats(Trait trait, int level, ModifierStatsBuilder stats) {
        switch (trait) {
            case HOLLOW -> {
                ToolStats.DURABILITY.multiply(stats, Math.pow(TraitTuning.f("tools.hollow.durabilityMultiplierPerLevel"), level));
                ToolStats.ATTACK_SPEED.multiply(stats, 1.0F + TraitTuning.f("tools.hollow.attackSpeedBonusPerLevel") * level);
            }
            case FRAGILE -> {
                ToolStats.DURABILITY.multiply(stats, Math.pow(TraitTuning.f("tools.fragile.durabilityMultiplierPerLevel"), level));
                ToolStats.ATTACK_DAMAGE.add(stats, TraitTuning.f("tools.fragile.damagePerLevel") * level);
            }
            case SOFTY -> {
                ToolStats.ATTACK_DAMAGE.multiply(stats, Math.pow(TraitTuning.f("tools.softy.damageMultiplierPerLevel"), level));
                ToolStats.MINING_SPEED.multiply(stats, 1.0F + TraitTuning.f("tools.softy.miningBonusPerLevel") * level);
            }
            case SUPERHEAVY -> {
                ToolStats.ATTACK_SPEED.multiply(stats, Math.pow(TraitTuning.f("tools.superheavy.attackSpeedMultiplierPerLevel"), level));
                ToolStats.ATTACK_DAMAGE.add(stats, TraitTuning.f("tools.superheavy.damagePerLevel") * level);
            }
            case ALIEN -> {
                ToolStats.DURABILITY.multiply(stats, 1.0F + TraitTuning.f("tools.taiga_alien.durabilityBonusPerLevel") * level);
                ToolStats.MINING_SPEED.add(stats, TraitTuning.f("tools.taiga_alien.miningSpeedPerLevel") * level);
            }
        }
    }

    /**
     * Multiplicative cases scale by 1 + bonus * level and additive cases add a per-level amount.
     * Any trait without a case, and any hit without a living target, returns the input damage
     * unchanged.
     */
    public static float damage(Trait trait, IToolStackView tool, int level, ToolAttackContext context, float damage) {
        LivingEntity attacker = context.getAttacker();
        LivingEntity target = context.getLivingTarget();
        if (target == null) {
            return damage;
        }
        // One minus the attacker's m_21223_ / m_21233_, worked out before the switch although only
        // BERSERK uses it, e.g. a ratio of 0.25 gives 0.75, and with 0.02 per unit at level 2 the
        // multiplier is 1 + 0.75 * 0.02 * 2 = 1.03.
        float missing = 1.0F - attacker.m_21223_() / attacker.m_21233_();
        return switch (trait) {
            case BERSERK -> damage * (1.0F + missing * TraitTuning.f("tools.berserk.damagePerMissingHealth") * level);
            case HEROIC -> target instanceof Enemy ? damage * (1.0F + TraitTuning.f("tools.heroic.damageBonusPerLevel") * level) : damage;
            // The stored soul damage is capped before the level multiply, so the bonus is
            // min(stored, cap) * level.
            case SOULEATER -> damage + Math.min(tool.getPersistentData().getFloat(SOUL_DAMAGE),
                    TraitTuning.f("tools.souleater.damageCapPerLevel")) * level;
            // The bonus is the target's m_21230_ times a tuned ratio, capped, then multiplied by
            // level, e.g. 10 * 0.1 = 1 under a cap of 2 at level 3 adds 3.
            case ANALYSING -> damage + Math.min(TraitTuning.f("tools.analysing.damageCapPerLevel"), target.m_21230_()
                    * TraitTuning.f("tools.analysing.armorDamageRatio")) * level;
            // CONGENIAL tests the attacker's ratio and CRUSHING the target's, each against a tuned
            // threshold with >=, so a value exactly at the threshold qualifies.
            case CONGENIAL -> attacker.m_21223_() >= attacker.m_21233_() * TraitTuning.f("tools.congenial.minimumHealthRatio")
                    ? damage * (1.0F + TraitTuning.f("tools.congenial.damageBonusPerLevel") * level) : damage;
            case CURVATURE -> target.m_6095_() == EntityType.f_20566_
                    ? damage * (1.0F + TraitTuning.f("tools.curvature.damageBonusPerLevel") * level) : damage;
            case GARISHLY -> target.m_5825_()
                    ? damage * (1.0F + TraitTuning.f("tools.garishly.damageBonusPerLevel") * level) : damage;
            case CRUSHING -> target.m_21223_() >= target.m_21233_() * TraitTuning.f("tools.crushing.targetHealthRatio")
                    ? damage * (1.0F + TraitTuning.f("tools.crushing.damageBonusPerLevel") * level) : damage;
            // The bonus grows with wear: damageFraction is 0 on an unworn tool and 1 at or past
            // full durability, e.g. half worn, with 0.1 per level at level 2, gives ×1.1.
            case FRACTURE -> damage * (1.0F + damageFraction(tool) * TraitTuning.f("tools.fracture.damageBonusPerLevel") * level);
            // TANTRUM and UNSTABLE ignore level and roll a uniform multiplier within their own
            // tuned range.
            case TANTRUM -> damage * randomMultiplier("tools.tantrum");
            case UNSTABLE -> damage * randomMultiplier("tools.unstable");
            default -> damage;
        };
    }

    /**
     * Only WHIRL and RESONANCE add a level-scaled amount; any other trait returns the input.
     */
    public static float knockback(Trait trait, int level, float knockback) {
        return knockback + (trait == Trait.WHIRL ? TraitTuning.f("tools.whirl.knockbackPerLevel") * level
                : trait == Trait.RESONANCE ? TraitTuning.f("tools.resonance.knockbackPerLevel") * level : 0.0F);
    }

    public static void hit(Trait trait, IToolStackView tool, int level, ToolAttackContext context) {
        LivingEntity target = context.getLivingTarget();
        LivingEntity attacker = context.getAttacker();
        // Stops when the attacker's level has f_46443_ set, on extra attacks and on swings that
        // are not fully charged, so each trait fires at most once per full swing.
        if (target == null || attacker.m_20193_().f_46443_ || context.isExtraAttack() || !context.isFullyCharged()) {
            return;
        }
        switch (trait) {
            case TANTRUM -> {
                if (chance(TraitTuning.f("tools.tantrum.strengthChance"))) {
                    effect(attacker, MobEffects.f_19600_, TraitTuning.i("tools.tantrum.strengthTicks"),
                            TraitTuning.i("tools.tantrum.amplifier"));
                }
            }
            case BLIND -> {
                // The chance grows linearly with level, and chance clamps it to [0, 1], so high
                // levels reach certainty and no further.
                if (chance(TraitTuning.f("tools.blind.chancePerLevel") * level)) {
                    effect(target, MobEffects.f_19610_, TraitTuning.i("tools.blind.durationTicks"), TraitTuning.i("tools.blind.amplifier"));
                }
            }
            // CATCHER and GLIMMER apply on every qualifying hit for base + perLevel * level ticks;
            // effect drops a total that is not positive.
            case CATCHER -> effect(target, MobEffects.f_19597_,
                    TraitTuning.i("tools.catcher.baseTicks") + TraitTuning.i("tools.catcher.ticksPerLevel") * level,
                    TraitTuning.i("tools.catcher.amplifier"));
            case MELTING -> {
                // MELTING skips targets whose m_5825_ is true, the same test that GARISHLY uses to
                // grant its bonus.
                if (!target.m_5825_()) {
                    target.m_20254_(TraitTuning.i("tools.melting.fireBaseSeconds")
                            + TraitTuning.i("tools.melting.fireSecondsPerLevel") * level);
                }
            }
            case DECAY -> {
                if (chance(TraitTuning.f("tools.decay.chancePerLevel") * level)) {
                    effect(target, MobEffects.f_19615_, TraitTuning.i("tools.decay.durationTicks"), TraitTuning.i("tools.decay.amplifier"));
                }
            }
            case MUTATE -> {
                if (chance(TraitTuning.f("tools.mutate.chancePerLevel") * level)) {
                    // A second, independent roll picks the effect: with poisonChance p, f_19614_
                    // is chosen with probability p and f_19613_ otherwise.
                    effect(target, chance(TraitTuning.f("tools.mutate.poisonChance")) ? MobEffects.f_19614_ : MobEffects.f_19613_,
                            TraitTuning.i("tools.mutate.durationTicks"), TraitTuning.i("tools.mutate.amplifier"));
                }
            }
            case CURSED -> {
                // CURSED targets the attacker, with a fixed chance that does not scale with level.
                if (chance(TraitTuning.f("tools.cursed.chance"))) {
                    effect(attacker, MobEffects.f_19613_, TraitTuning.i("tools.cursed.durationTicks"),
                            TraitTuning.i("tools.cursed.amplifier"));
                }
            }
            case GLIMMER -> effect(target, MobEffects.f_19619_,
                    TraitTuning.i("tools.glimmer.glowBaseTicks") + TraitTuning.i("tools.glimmer.glowTicksPerLevel") * level, 0);
            // RESONANCE and WHIRL buff the attacker on every qualifying hit and ignore level here;
            // level only changes their knockback.
            case RESONANCE -> effect(attacker, MobEffects.f_19606_, TraitTuning.i("tools.resonance.resistanceTicks"),
                    TraitTuning.i("tools.resonance.amplifier"));
            case WHIRL -> effect(attacker, MobEffects.f_19596_, TraitTuning.i("tools.whirl.speedTicks"),
                    TraitTuning.i("tools.whirl.amplifier"));
            default -> {
            }
        }
    }

    /**
     * Returns speed times (1 + trait bonus), and returns speed unchanged when breaking is not
     * effective. Light is sampled at the player's position for every trait, though only DARK and
     * BRIGHT use it.
     */
    public static float mining(Trait trait, IToolStackView tool, int level, Player player, float speed, boolean isEffective) {
        if (!isEffective) {
            return speed;
        }
        int light = player.m_20193_().m_46803_(player.m_20183_());
        return speed * (1.0F + switch (trait) {
            // The penalty is capped, e.g. with 0.1 per level and a cap of 0.3, level 5 still gives
            // ×0.7 rather than ×0.5.
            case SUPERHEAVY -> -Math.min(TraitTuning.f("tools.superheavy.miningPenaltyCap"),
                    TraitTuning.f("tools.superheavy.miningPenaltyPerLevel") * level);
            case FRACTURE -> damageFraction(tool) * TraitTuning.f("tools.fracture.miningBonusPerLevel") * level;
            // DARK needs light strictly below its threshold and BRIGHT needs light at or above its
            // own, the same tests tick uses for night vision.
            case DARK -> light < TraitTuning.i("tools.dark.maximumLightExclusive")
                    ? TraitTuning.f("tools.dark.miningBonusPerLevel") * level : 0.0F;
            case BRIGHT -> light >= TraitTuning.i("tools.bright.minimumLight")
                    ? TraitTuning.f("tools.bright.miningBonusPerLevel") * level : 0.0F;
            // The chain is clamped to maximumChain before scaling, e.g. chain 3 with 0.05 per
            // chain level at level 2 gives ×1.3. The chain only grows in broken.
            case CASCADE -> Math.min(TraitTuning.i("tools.cascade.maximumChain"), miningChain(tool, player.m_20193_().m_46467_()))
                    * TraitTuning.f("tools.cascade.bonusPerChainLevel") * level;
            case CRUMBLING -> TraitTuning.f("tools.taiga_crumbling.miningBonusPerLevel") * level;
            default -> 0.0F;
        });
    }

    /**
     * Breaks that are not effective or cannot harvest do nothing here, so they neither extend the
     * CASCADE chain nor roll for experience.
     */
    public static void broken(Trait trait, IToolStackView tool, int level, ToolHarvestContext context) {
        if (!context.isEffective() || !context.canHarvest()) {
            return;
        }
        switch (trait) {
            case ANALYSING -> {
                if (chance(TraitTuning.f("tools.analysing.miningXpChancePerLevel") * level)) {
                    // Passes the tuned amount to the broken block's m_49805_ at the harvested
                    // position.
                    context.getState().m_60734_().m_49805_(context.getWorld(), context.getPos(),
                            TraitTuning.i("tools.analysing.miningXp"));
                }
            }
            case GLIMMER -> {
                // Harvests without a player get no night vision.
                if (context.getPlayer() != null) {
                    effect(context.getPlayer(), MobEffects.f_19611_, TraitTuning.i("tools.glimmer.miningNightVisionTicks"), 0);
                }
            }
            case CASCADE -> {
                long now = context.getWorld().m_46467_();
                // The chain is read before it is overwritten. A break within resetTicks of the
                // previous one extends it by one, up to maximumChain; otherwise miningChain
                // returns 0 and the chain restarts at 1. For example, chain 4 with a maximum of 5
                // becomes 5 and then stays at 5.
                int chain = miningChain(tool, now);
                tool.getPersistentData().putInt(CHAIN, Math.min(TraitTuning.i("tools.cascade.maximumChain"), chain + 1));
                // The game time is stored narrowed to int. miningChain narrows now the same way,
                // so the int subtraction still gives the gap in ticks.
                tool.getPersistentData().putInt(LAST_BREAK, (int) now);
            }
            default -> {
            }
        }
    }

    /**
     * Acts only when the world's f_46443_ is clear and the tool is in the correct slot.
     * NATUREBOUND uses its own interval, and every other trait shares the night vision check
     * interval.
     */
    public static void tick(Trait trait, IToolStackView tool, int level, Level world, LivingEntity holder, boolean isCorrectSlot) {
        if (world.f_46443_ || !isCorrectSlot) {
            return;
        }
        int interval = trait == Trait.NATUREBOUND ? TraitTuning.i("tools.naturebound.intervalTicks")
                : TraitTuning.i("tool_rules.nightVisionCheckTicks");
        // Runs only when the holder's f_19797_ is a multiple of the interval, e.g. with interval
        // 20 on counter values 0, 20, 40.
        if (holder.f_19797_ % interval != 0) {
            return;
        }
        switch (trait) {
            case DARK -> {
                // Night vision is reapplied each interval while the light condition holds. A
                // broken tool gives none, and the effect lapses once its duration passes without a
                // reapply.
                if (!tool.isBroken() && world.m_46803_(holder.m_20183_())
                        < TraitTuning.i("tools.dark.maximumLightExclusive")) {
                    effect(holder, MobEffects.f_19611_, TraitTuning.i("tools.dark.nightVisionTicks"), 0);
                }
            }
            case BRIGHT -> {
                if (!tool.isBroken() && world.m_46803_(holder.m_20183_())
                        >= TraitTuning.i("tools.bright.minimumLight")) {
                    effect(holder, MobEffects.f_19611_, TraitTuning.i("tools.bright.nightVisionTicks"), 0);
                }
            }
            case NATUREBOUND -> {
                // Checks the block directly under the holder against two block tags. A match
                // repairs repairPerLevel * level once per interval.
                BlockPos below = holder.m_20183_().m_7495_();
                if (world.m_8055_(below).m_204336_(BlockTags.f_144274_) || world.m_8055_(below).m_204336_(BlockTags.f_13106_)) {
                    repair(tool, TraitTuning.i("tools.naturebound.repairPerLevel") * level);
                }
            }
            default -> {
            }
        }
    }

    /**
     * Returns the wear to apply. Only FRAGILE can add extraWear, with a per-level chance clamped
     * by its cap, e.g. 0.1 per level at level 4 under a cap of 0.3 gives 30%.
     */
    public static int durability(Trait trait, int level, int wear) {
        return trait == Trait.FRAGILE && chance(Math.min(TraitTuning.f("tools.fragile.extraWearChanceCap"),
                TraitTuning.f("tools.fragile.extraWearChancePerLevel") * level))
                ? wear + TraitTuning.i("tools.fragile.extraWear") : wear;
    }

    /**
     * Edits the drop list in place. DIFFUSE returns before the loop. The other traits only replace
     * or grow stacks at fixed indices and never change the list size, so index iteration stays
     * valid.
     */
    public static void loot(Trait trait, int level, List<ItemStack> drops, LootContext context) {
        if (trait == Trait.DIFFUSE) {
            // Each stack gets its own independent roll, so any number of stacks, from none to all,
            // can be removed.
            drops.removeIf(stack -> chance(TraitTuning.f("tools.diffuse.dropLossChance")));
            return;
        }
        for (int drop = 0; drop < drops.size(); drop++) {
            ItemStack stack = drops.get(drop);
            if (trait == Trait.MELTING && chance(TraitTuning.f("tools.melting.smeltingChancePerLevel") * level)) {
                // Smelts through Platform.smelt with the loot context's level. The original stack
                // stays when the result's m_41619_ is true.
                ItemStack result = Platform.smelt(stack, context.m_78952_());
                if (!result.m_41619_()) {
                    drops.set(drop, result);
                }
            } else if (trait == Trait.PULVERIZING && chance(TraitTuning.f("tools.pulverizing.conversionChance"))) {
                // The chance is rolled before the item check, so stacks of other items still
                // consume a roll. Each stack moves at most one step per call because the tests
                // read the original stack, and the count is kept.
                if (stack.m_150930_(Items.f_42594_) || stack.m_150930_(Items.f_151035_)) {
                    drops.set(drop, new ItemStack(Items.f_41832_, stack.m_41613_()));
                } else if (stack.m_150930_(Items.f_41832_)) {
                    drops.set(drop, new ItemStack(Items.f_41830_, stack.m_41613_()));
                }
            } else if (trait == Trait.CRUSHING && stack.m_204117_(ItemTags.create(
                    new ResourceLocation("forge", "raw_materials")))
                    && chance(Math.min(TraitTuning.f("tools.crushing.oreChanceCap"),
                    TraitTuning.f("tools.crushing.oreChancePerLevel") * level))) {
                // Extra items are capped by the room left in the stack, m_41741_ minus m_41613_,
                // e.g. 2 per level at level 3 on 63 of a maximum of 64 adds only 1.
                stack.m_41769_(Math.min(TraitTuning.i("tools.crushing.extraDropsPerLevel") * level,
                        stack.m_41741_() - stack.m_41613_()));
            }
        }
    }

    /**
     * Lowers damage by amount and clamps at 0, e.g. damage 3 repaired by 5 ends at 0. Non-positive
     * amounts and undamaged tools are left as they are.
     */
    public static void repair(IToolStackView tool, int amount) {
        if (amount > 0 && tool.getDamage() > 0) {
            tool.setDamage(Math.max(0, tool.getDamage() - amount));
        }
    }

    private static float damageFraction(IToolStackView tool) {
        // Damage over durability, capped at 1. Math.max(1, …) keeps a durability stat of 0 from
        // dividing by zero.
        return Math.min(1.0F, (float) tool.getDamage() / Math.max(1, tool.getStats().getInt(ToolStats.DURABILITY)));
    }

    private static int miningChain(IToolStackView tool, long now) {
        int elapsed = (int) now - tool.getPersistentData().getInt(LAST_BREAK);
        // The chain counts only if the last break was at most resetTicks ago. A negative gap, when
        // the stored time is ahead of now, also returns 0.
        return elapsed < 0 || elapsed > TraitTuning.i("tools.cascade.resetTicks") ? 0 : tool.getPersistentData().getInt(CHAIN);
    }

    private static float randomMultiplier(String group) {
        float minimum = TraitTuning.f(group + ".minimumDamageMultiplier");
        // Uniform in [minimum, maximum). If maximum is below minimum, the span clamps to 0 and the
        // result is exactly minimum.
        return minimum + RANDOM.nextFloat() * Math.max(0.0F, TraitTuning.f(group + ".maximumDamageMultiplier") - minimum);
    }

    private static boolean chance(float chance) {
        // Clamps the probability to [0, 1]. At 0 the test never passes, since nextFloat is never
        // below 0, and at 1 it always passes.
        return RANDOM.nextFloat() < Math.max(0.0F, Math.min(1.0F, chance));
    }

    private static void effect(LivingEntity entity, MobEffect effect, int duration, int amplifier) {
        // Durations of zero or less are skipped, so a duration key set to 0 turns that effect off.
        // Effects are applied non-ambient, without particles, but with an icon.
        if (duration > 0) {
            entity.m_7292_(new MobEffectInstance(effect, duration, amplifier, false, false, true));
        }
    }
}
