/*
 * Lists the alloys that get armor items; ArmorPlatform.registerItems walks this array in order and
 * registers one piece per alloy and armor type, tinted with the alloy's colour.
 */
package com.telvazo.taiga;

/** All 30 Taiga alloys available as armor materials. */
public final class ArmorCatalog {
    /**
     * Name becomes the item id prefix and colour is a 0xRRGGBB tint; astrium and yrdeen share the
     * same colour.
     */
    public record Material(String name, int color) {}

    /**
     * Names must stay unique, since each becomes part of a registered item id and a repeat would
     * register the same id twice.
     */
    public static final Material[] MATERIALS = {
            new Material("basalt", 0xE4DDC3),
            new Material("tiberium", 0xD4FF00),
            new Material("aurorium", 0xEFAE94),
            new Material("prometheum", 0x372C49),
            new Material("duranite", 0xACDDEB),
            new Material("valyrium", 0xE85C31),
            new Material("vibranium", 0xBAD2D9),
            new Material("terrax", 0xA5978E),
            new Material("palladium", 0xEE8736),
            new Material("uru", 0xBFB9F0),
            new Material("eezo", 0x58798A),
            new Material("triberium", 0x66F136),
            new Material("fractum", 0xD2C583),
            new Material("violium", 0xBFB0E2),
            new Material("proxii", 0xCEFDE1),
            new Material("tritonite", 0x8EDEFF),
            new Material("ignitz", 0xFF284B),
            new Material("imperomite", 0x7FEFA0),
            new Material("solarium", 0xFEF864),
            new Material("nihilite", 0x6645BA),
            new Material("adamant", 0xFF8EFE),
            new Material("dyonite", 0xFFBD3F),
            new Material("nucleum", 0xE6FF40),
            new Material("lumix", 0xF9F3CC),
            new Material("seismum", 0xECBCA8),
            new Material("astrium", 0x8F385F),
            new Material("niob", 0x7398B9),
            new Material("yrdeen", 0x8F385F),
            new Material("meteorite", 0x374F3D),
            new Material("obsidiorite", 0x224853)
    };

    /**
     * Private constructor: the class only holds the table.
     */
    private ArmorCatalog() {}
}
