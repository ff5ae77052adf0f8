/*
 * Binds one ArmorTrait to a Tinkers modifier. Most traits act through ArmorEvents, and only
 * Reinforced and Arcane hook the tool build, changing durability and upgrade slots when the
 * modifier sits on an armor item.
 */
package com.telvazo.taiga;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.build.ToolStatsModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.build.VolatileDataModifierHook;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.ToolDataNBT;
import slimeknights.tconstruct.library.tools.stat.ModifierStatsBuilder;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public final class ArmorModifier extends Modifier
        implements ToolStatsModifierHook, VolatileDataModifierHook {
    /**
     * Read by ArmorEvents.collect to pick which level slot this modifier's level is added to.
     */
    public final ArmorTrait trait;

    /**
     * Strips the armor_ prefix and joins with a dot, so armor_last_stand looks up
     * armor.last_stand; the level argument is not used.
     */
    @Override public List<Component> getDescriptionList(int level) { return TraitDescriptions.describe("armor." + trait.id.substring("armor_".length()), super.getDescriptionList()); }

    public ArmorModifier(ArmorTrait trait) {
        this.trait = trait;
    }

    @Override
    protected void registerHooks(ModuleHookMap.Builder builder) {
        // Both hooks must be registered here, or the two overrides below are never called.
        builder.addHook(this, ModifierHooks.TOOL_STATS, ModifierHooks.VOLATILE_DATA);
    }

    /** Only Reinforced changes tool stats. */
    @Override
    public void addToolStats(IToolContext context, ModifierEntry entry, ModifierStatsBuilder build) {
        if (context.getItem() instanceof ArmorItem && trait == ArmorTrait.REINFORCED) {
            // Uses the per-piece cap; at 0.1 per level and piece level 3, durability is multiplied
            // by 1.3.
            ToolStats.DURABILITY.multiply(build, 1f + TraitTuning.f("armor.reinforced.durabilityBonusPerLevel")
                    * ArmorBalance.pieceLevel(entry.getLevel()));
        }
    }

    /** Arcane grants upgrade slots scaled by the piece level. */
    @Override
    public void addVolatileData(IToolContext context, ModifierEntry entry, ToolDataNBT data) {
        if (context.getItem() instanceof ArmorItem && trait == ArmorTrait.ARCANE)
            data.addSlots(SlotType.UPGRADE,
                    TraitTuning.i("armor.arcane.slotsPerLevel") * ArmorBalance.pieceLevel(entry.getLevel()));
    }
}
