/*
 * Turns summed trait levels into numeric effects: each method clamps levels against configured
 * caps, looks up per-level tuning values by string key, and multiplies them. ArmorEvents passes in
 * loadout levels and applies the results as damage scaling and attribute modifiers.
 */
package com.telvazo.taiga;

/** Configurable armor trait rules isolated from Forge and Tinker's runtime. */
public final class ArmorBalance {
    private ArmorBalance() {}

    /**
     * Clamps a level into 0..maximumTotalLevel; with a cap of 5, a raw 7 becomes 5 and -2 becomes
     * 0, and a negative cap always yields 0.
     */
    public static int level(int raw) {
        int cap = TraitTuning.i("armor_rules.maximumTotalLevel");

        return Math.max(0, Math.min(cap, raw));
    }

    public static int pieceLevel(int raw) {
        int cap = TraitTuning.i("armor_rules.maximumPieceLevel");

        return Math.max(0, Math.min(cap, raw));
    }

    /** Sums the reductions of the traits that apply to an already classified hit, capped by the rules. */
    public static float reduction(int[] levels, boolean melee, boolean fire, boolean projectile, boolean fall, float healthFraction, float volatileRandom) {
        // Terms simply add up, so with bulwark at 0.05 per level and level 3, a melee hit gains
        // 0.15 before the final cap.
        float reduction = 0f;

        if (melee) reduction += TraitTuning.f("armor.bulwark.reductionPerLevel")   * level(levels[ArmorTrait.BULWARK.ordinal()]);

        if (fire)  reduction += TraitTuning.f("armor.heat_guard.reductionPerLevel") * level(levels[ArmorTrait.HEAT_GUARD.ordinal()]);

        if (projectile) reduction += TraitTuning.f("armor.deflection.reductionPerLevel") * level(levels[ArmorTrait.DEFLECTION.ordinal()]);

        if (fall) reduction += TraitTuning.f("armor.cushion.reductionPerLevel") * level(levels[ArmorTrait.CUSHION.ordinal()]);

        if (healthFraction < TraitTuning.f("armor.last_stand.healthThreshold"))
            reduction += TraitTuning.f("armor.last_stand.reductionPerLevel") * level(levels[ArmorTrait.LAST_STAND.ordinal()]);

        if (healthFraction >= TraitTuning.f("armor.composed.healthThreshold"))
            reduction += TraitTuning.f("armor.composed.reductionPerLevel") * level(levels[ArmorTrait.COMPOSED.ordinal()]);

        // The roll is clamped to 0..1, so Volatile adds anywhere from nothing up to its per-level
        // maximum.
        reduction += Math.max(0f, Math.min(1f, volatileRandom))
                * TraitTuning.f("armor.volatile.maximumReductionPerLevel")
                * level(levels[ArmorTrait.VOLATILE.ordinal()]);

        return Math.min(TraitTuning.f("armor_rules.maximumDamageReduction"), reduction);
    }

    public static double speed(int light, int anchor) {
        // Flooring at -1 means the MULTIPLY_BASE modifier can at most cancel base speed; a bonus
        // of 0.1 at level 1 minus a penalty of 0.2 at level 2 gives -0.3.
        return Math.max(-1d, TraitTuning.d("armor.lightweight.speedBonusPerLevel") * level(light)
                - TraitTuning.d("armor.anchor.speedPenaltyPerLevel") * level(anchor));
    }

    public static double knockback(int anchor) {
        return Math.min(1d, TraitTuning.d("armor.anchor.knockbackPerLevel") * level(anchor));
    }

    public static double health(int vitality) {
        return TraitTuning.d("armor.vitality.healthPerLevel") * level(vitality);
    }
}
