/*
 * Checks the trait tuning file taiga-traits.toml, the second host config, and the TraitTuning
 * values it feeds. Some tests edit the file on disk, restart or reload through Loaded.HOST, and
 * measure the effect with a berserk hit or a modifier description, writing back the original text
 * in finally blocks. Others call TraitTuning directly to check validation, the fingerprint that
 * triggers tool rebuilds, the custom check per section, and which config events reset tuning.
 */
package com.telvazo.taiga;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import slimeknights.tconstruct.library.modifiers.ModifierManager;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.helper.ToolAttackUtil;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

/** Trait tuning config. */
class TraitConfigTest {
  /**
   * EDIT plus "4" matches the default line damagePerMissingHealth = 0.4, so swapping that digit
   * changes the value.
   */
  static final String BERSERK = "tools.berserk.damagePerMissingHealth", BLIND = "tools.blind.durationTicks", EDIT = "damagePerMissingHealth = 0.";
  static final ModConfig TRAITS = Loaded.HOST.configs().get(1);

  @AfterEach
  void reset() {
    TraitTuning.reset();
  }

  /**
   * A zombie at 10 of 20 health hits a fresh zombie with a berserk tool; with 0.4 per missing
   * health the damage is 4 * (1 + 0.4 * 0.5) = 4.8.
   */
  static float hit() {
    var attacker = zombie();
    var target = zombie();
    attacker.m_21153_(10);
    ToolAttackUtil.attackEntity(Loaded.tool("berserk"), attacker, target, 1, false);
    return 20 - target.m_21223_();
  }

  static Monster zombie() {
    return new Monster(EntityType.ZOMBIE, new ServerLevel(DimensionType.OVERWORLD));
  }

  static List<String> describe(String id) {
    return ModifierManager.getValue(Taiga.id(id)).getDescriptionList(1).stream().map(Component::getString).toList();
  }

  @Test
  void editedFileTakesEffectOnStartAndReloadUntilStop() throws Exception {
    var host = Loaded.HOST;
    var file = host.configFile(TRAITS);
    var original = Files.readString(file);
    try {
      assertEquals(4.8F, hit(), 1e-4F);
      Files.writeString(file, original.replace(EDIT + "4", EDIT + "8"));
      // The edited file is read at server start, so 0.8 gives 4 * 1.4 = 5.6.
      host.stopServer();
      host.startServer();
      assertEquals(5.6F, hit(), 1e-4F);
      assertEquals("Damage multiplier bonus per level at full health loss: 0.8", describe("berserk").get(2));
      Files.writeString(file, original.replace(EDIT + "4", EDIT + "25"));
      host.reload(TRAITS);
      // A reload alone takes 0.25, giving 4 * 1.125 = 4.5.
      assertEquals(4.5F, hit(), 1e-4F);
      host.stopServer();
      // Stopping the server resets tuning, so the hit is 4.8 again and the description loses its
      // configured lines, leaving 2.
      assertEquals(4.8F, hit(), 1e-4F);
      assertEquals(2, describe("berserk").size());
    } finally {
      Files.writeString(file, original);
      host.stopServer();
      host.startServer();
    }
  }

  @Test
  void fileHoldsEveryEntryAndBadValuesAreCorrected() throws Exception {
    var file = Loaded.HOST.configFile(TRAITS);
    var original = Files.readString(file);
    try (var data = CommentedFileConfig.of(file)) {
      data.load();
      for (var e : TraitDefaults.ENTRIES) {
        var range = e.integer() ? (int) e.minimum() + " ~ " + (int) e.maximum() : e.minimum() + " ~ " + e.maximum();
        // Each comment ends with a Range line, with integer entries printed without decimals, and
        // each stored value equals its default.
        assertEquals(" " + e.comment() + "\n Range: " + range, data.getComment(e.key()));
        assertEquals(e.value(), data.<Number>get(e.key()).doubleValue());
      }
      // 99 is above berserk's range, 2.5 is fractional for a tick count, and 0 is below the chain
      // minimum.
      Files.writeString(file, original.replace(EDIT + "4", "damagePerMissingHealth = 99.0")
          .replaceFirst("durationTicks = 60", "durationTicks = 2.5").replace("maximumChain = 10", "maximumChain = 0"));
      Loaded.HOST.reload(TRAITS);
      // Out-of-range values are clamped, 99 to the maximum 10 and 0 to the minimum 1, while the
      // fractional tick count goes back to the default 60.
      assertEquals(10, TraitTuning.d(BERSERK));
      assertEquals(60, TraitTuning.d(BLIND));
      assertEquals(1, TraitTuning.d("tools.cascade.maximumChain"));
    } finally {
      Files.writeString(file, original);
      Loaded.HOST.reload(TRAITS);
    }
  }

  @Test
  void carriedToolsRebuildOnceTheFingerprintChanges() {
    var holder = zombie();
    var stack = Loaded.tool("arcane");
    // Reads the free upgrade slots from the stack each time, so later rebuilds are seen.
    IntSupplier free = () -> ToolStack.from(stack).getFreeSlots(SlotType.UPGRADE);
    holder.setItemSlot(EquipmentSlot.MAINHAND, stack);
    holder.tick();
    var slots = free.getAsInt();
    TraitTuning.apply(Map.of("tools.arcane.slotsPerLevel", 3));
    // At f_19797_ 19 the changed tuning is not yet applied; at 20 the fingerprint check rebuilds
    // the tool, and 3 slots per level gives 2 more than the default.
    holder.f_19797_ = 19;
    holder.tick();
    assertEquals(slots, free.getAsInt());
    holder.f_19797_ = 20;
    holder.tick();
    assertEquals(slots + 2, free.getAsInt());
    // With tic_volatile_data removed the stack reads 0 free slots after the next tick.
    stack.m_41784_().remove("tic_volatile_data");
    holder.tick();
    assertEquals(0, free.getAsInt());
    // Resetting tuning changes the fingerprint back, and after a tick the default slot count
    // returns.
    TraitTuning.reset();
    holder.tick();
    assertEquals(slots, free.getAsInt());
  }

  @Test
  void armorDescriptionsAlsoListArmorRules() {
    var plain = describe("armor_reinforced");
    TraitTuning.apply(Map.of("armor_rules.maximumTotalLevel", 5));
    // Configured armor descriptions append the armor rules; only the total level cap shows the
    // changed 5.
    assertEquals(List.of(plain.get(0), "Configured values:", "Level cap for one trait across all worn armor: 5",
        "Per-piece level cap for Reinforced, Arcane and Natural: 2", "Total extra damage reduction cap for Taiga armor: 0.3",
        "Durability bonus per level on each piece: 0.1"), describe("armor_reinforced"));
  }

  @Test
  void applyChecksValuesFirstAndRevertsUnsuppliedKeys() {
    var defaults = TraitTuning.fingerprint();
    // BLIND given as 2.0 is accepted for an integer entry because it has no fraction.
    TraitTuning.apply(Map.of(BERSERK, 10, BLIND, 2.0));
    var tuned = TraitTuning.fingerprint();
    assertNotEquals(defaults, tuned);
    assertEquals(2, TraitTuning.i(BLIND));
    // Each map is refused as a whole: a valid arcane value with a fractional BLIND, 10.01 just
    // over the maximum 10, NaN, and an unknown key.
    for (var bad : List.of(Map.of("tools.arcane.slotsPerLevel", 3, BLIND, 2.5),
        Map.of(BERSERK, 10.01), Map.of(BERSERK, Double.NaN), Map.of("tools.soft.x", 1)))
      assertThrows(IllegalArgumentException.class, () -> TraitTuning.apply(bad));
    // A refused apply leaves the earlier tuning in place.
    assertEquals(tuned, TraitTuning.fingerprint());
    TraitTuning.apply(Map.of(BLIND, 2));
    // Keys left out of a map go back to their defaults, so BERSERK reads 0.4 again.
    assertEquals(0.4F, TraitTuning.f(BERSERK));
    TraitTuning.apply(Map.of(BERSERK, 10.0, BLIND, 2));
    assertEquals(tuned, TraitTuning.fingerprint());
  }

  @Test
  void customNeedsAChangedValueUnderTheSection() {
    var key = "tools.softy.miningBonusPerLevel";
    TraitTuning.apply(Map.of(key, 0.1));
    // 0.1 is the default, so setting it does not count as custom.
    assertFalse(TraitTuning.custom("tools.softy"));
    TraitTuning.apply(Map.of(key, 0.2));
    assertTrue(TraitTuning.custom("tools.softy"));
    // Sections match by whole name, so tools.soft does not match tools.softy.
    assertFalse(TraitTuning.custom("tools.soft"));
  }

  @Test
  void stopAndUnloadResetButLoadingDoesNot() {
    var bus = new IEventBus();
    ArmorPlatform.registerConfigEvents(bus);
    TraitTuning.apply(Map.of(BERSERK, 1));
    // A server stop resets tuning.
    MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    assertEquals(0.4F, TraitTuning.f(BERSERK));
    TraitTuning.apply(Map.of(BERSERK, 1));
    bus.post(new ModConfigEvent.Loading(TRAITS));
    bus.post(new ModConfigEvent.Unloading(Loaded.HOST.configs().get(0)));
    // Loading the traits config and unloading the common one leave the tuned value; only unloading
    // the traits config resets it.
    assertEquals(1F, TraitTuning.f(BERSERK));
    bus.post(new ModConfigEvent.Unloading(TRAITS));
    assertEquals(0.4F, TraitTuning.f(BERSERK));
  }
}
