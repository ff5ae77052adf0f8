/*
 * Checks what the mod registers once loaded through Loaded.HOST: counts of solid blocks and their
 * block items, ingot, nugget and dust items, taiga and armor modifiers, the two deposit features,
 * block hardness and light, the tier order after netherite, and the two config files. All checks
 * read shared registries, so a catalogue that gains or loses an entry changes these counts.
 */
package com.telvazo.taiga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.BlockItem;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import slimeknights.tconstruct.library.modifiers.ModifierManager;

/** The loader constructs Taiga and fires the register events. */
class LoadingTest {
  @Test
  void registersBlocksItemsModifiersFeaturesAndTiers() {
    var host = Loaded.HOST;
    // Molten blocks are left out so only solid blocks are counted.
    var solids = ForgeRegistries.BLOCKS.getKeys().stream()
        .filter(id -> id.getNamespace().equals(Taiga.ID) && !id.getPath().startsWith("molten_")).toList();
    assertEquals(56, solids.size());
    // Of the 56, 37 end in _block without cobble and 15 are ores that are not deepslate.
    assertEquals(37, solids.stream().filter(id -> id.getPath().endsWith("_block") && !id.getPath().contains("cobble")).count());
    assertEquals(15, solids.stream().filter(id -> id.getPath().endsWith("_ore") && !id.getPath().startsWith("deepslate_")).count());
    // Each solid block must have a block item under the same id that wraps that very block.
    assertTrue(solids.stream().allMatch(id -> ForgeRegistries.ITEMS.getValue(id) instanceof BlockItem item && item.getBlock() == ForgeRegistries.BLOCKS.getValue(id)));
    assertEquals(111, ForgeRegistries.ITEMS.getKeys().stream()
        .filter(id -> id.getNamespace().equals(Taiga.ID) && id.getPath().matches(".*_(ingot|nugget|dust)")).count());
    assertTrue(ForgeRegistries.ITEMS.containsKey(Taiga.id("tiberium_crystal")) && ForgeRegistries.ITEMS.containsKey(Taiga.id("dilithium_crystal")));
    assertEquals(37, ModifierManager.REGISTRY.getValues().stream().filter(TaigaModifier.class::isInstance).count());
    assertEquals(18, ModifierManager.REGISTRY.getValues().stream().filter(ArmorModifier.class::isInstance).count());
    assertTrue(Taiga.deposit("meteor") != Taiga.deposit("end_deposit"));

    var plain = Taiga.block("duranite_block");
    // A plain storage block has destroy time 5, explosion resistance 12 and no light; ores are
    // harder, 6 and 9 for the deepslate vibranium form.
    assertEquals(List.of(5F, 12F, 0), List.of(plain.defaultDestroyTime(), plain.getExplosionResistance(), plain.m_49966_().getLightEmission()));
    assertEquals(6F, Taiga.block("duranite_ore").defaultDestroyTime());
    assertEquals(9F, Taiga.block("deepslate_vibranium_ore").defaultDestroyTime());
    assertEquals(12, Taiga.block("lumix_block").m_49966_().getLightEmission());
    assertEquals(6, Taiga.block("tiberium_ore").m_49966_().getLightEmission());

    var tiers = TierSortingRegistry.getSortedTiers().stream().map(TierSortingRegistry::getName).map(Object::toString).toList();
    // The three taiga tiers must sort last, above netherite, in the order duranite, valyrium,
    // vibranium.
    assertEquals(List.of("minecraft:netherite", "taiga:duranite", "taiga:valyrium", "taiga:vibranium"), tiers.subList(tiers.size() - 4, tiers.size()));
    assertEquals(List.of("COMMON taiga-common.toml", "SERVER taiga-traits.toml"),
        host.configs().stream().map(c -> c.getType() + " " + c.getFileName()).toList());
    // Both config files must exist on disk once the server is running.
    assertTrue(host.configs().stream().allMatch(c -> host.configFile(c).toFile().isFile()));
  }
}
