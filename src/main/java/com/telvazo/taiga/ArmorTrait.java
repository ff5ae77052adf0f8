/*
 * Lists the armor traits; the constructor prepends the prefix, so VENOM has id armor_venom.
 * Ordinals index the level arrays in ArmorEvents and ArmorBalance, so reordering shifts them.
 */
package com.telvazo.taiga;

/** Armor trait behaviours; ids carry an "armor_" prefix. */
public enum ArmorTrait {
    BULWARK("bulwark"), HEAT_GUARD("heat_guard"), DEFLECTION("deflection"),
    ANCHOR("anchor"), LIGHTWEIGHT("lightweight"), CUSHION("cushion"),
    LAST_STAND("last_stand"), REACTIVE("reactive"), VENOM("venom"),
    RADIANT("radiant"), NATURAL("natural"), RENEWAL("renewal"),
    AQUATIC("aquatic"), VITALITY("vitality"), REINFORCED("reinforced"),
    VOLATILE("volatile"), ARCANE("arcane"), COMPOSED("composed");

    public final String id;
    ArmorTrait(String id) { this.id = "armor_" + id; }
}
