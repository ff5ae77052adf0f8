/*
 * Checks armor trait modifiers on duranite pieces worn by zombie monsters in a fresh overworld
 * ServerLevel. The traits cover damage reduction by kind of hit, attribute changes, periodic
 * effects, self-repair, answers to melee hits and durability scaling. Each test builds stacks with
 * piece, equips them through mob, then runs the level with tick or ticks before asserting on
 * entity or tool state. ArmorBalance is also called directly to check its reduction, speed and
 * knockback formulas. TraitTuning.apply overrides tuning inside a test, and reset restores the
 * defaults after every test so none leaks into the next.
 */
package com.telvazo.taiga;

import static com.telvazo.taiga.ArmorTrait.*;
import static net.minecraft.world.damagesource.DamageTypes.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.registries.ForgeRegistries;

import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

/** Armor traits worn by a monster. */
class ArmorTraitsTest {
  static {
    // Reading Loaded.HOST runs its static initialiser, so the mod is loaded and the server started
    // before any instance field below creates a ServerLevel.
    assertNotNull(Loaded.HOST);
  }

  /**
   * Each test instance gets its own level, so entities and blocks from one test are never seen by
   * another.
   */
  final ServerLevel level = new ServerLevel(DimensionType.OVERWORLD);
  final DamageSources s = level.damageSources();

  @AfterEach
  void reset() {
    // Tests change tuning through TraitTuning.apply, and resetting after each one gives the next
    // test the defaults again.
    TraitTuning.reset();
  }

  /**
   * mods alternates trait name and level, e.g. piece("boots", "cushion", 4) adds
   * taiga:armor_cushion at level 4 to a duranite_boots stack; an odd count reads past the end, and
   * a level that is not an Integer fails the cast.
   */
  static ItemStack piece(String type, Object... mods) {
    var stack = new ItemStack(ForgeRegistries.ITEMS.getValue(Taiga.id("duranite_" + type)));
    for (int i = 0; i < mods.length; i += 2) ToolStack.from(stack).addModifier(new ModifierId(Taiga.ID, "armor_" + mods[i]), (Integer) mods[i + 1]);
    return stack;
  }

  Monster mob(ItemStack... worn) {
    var mob = new Monster(EntityType.ZOMBIE, level);
    // The slot comes from each stack, not from its place in the argument list.
    for (var stack : worn) mob.setItemSlot(Mob.m_147233_(stack), stack);
    // Adding the mob to the level lets level.tick() reach it, which the periodic traits below
    // depend on.
    level.addFreshEntity(mob);
    return mob;
  }

  void ticks(int n) {
    for (int i = 0; i < n; i++) level.tick();
  }

  @Test
  void wornArmorReducesMeleeRaisesHealthAndHurtsAttacker() {
    // One chestplate carries three traits, so a single hit checks the reduction, the raised value
    // and the answer to the attacker together.
    var wearer = mob(piece("chestplate", "bulwark", 1, "vitality", 1, "reactive", 1));
    var attacker = mob();
    // One tick is run before reading, as in the attribute test below, so worn traits have been
    // applied.
    level.tick();
    assertEquals(21, wearer.m_21233_());
    wearer.m_6469_(s.mobAttack(attacker), 10);
    assertEquals(10.3, wearer.m_21223_(), 1e-5);
    // The bare attacker loses 0.5 from reactive at level 1.
    assertEquals(19.5, attacker.m_21223_());
  }

  @Test
  void reductionByKindOfHitAndLevelCaps() {
    var w = mob(piece("helmet", "bulwark", 3, "deflection", 1), piece("chestplate", "bulwark", 2, "heat_guard", 1, "cushion", 1, "last_stand", 1), piece("boots", "cushion", 4));
    // Damage 999 marks the worn boots as broken, so their cushion 4 must not count.
    ToolStack.from(w.m_6844_(FEET)).setDamage(999);
    w.setItemSlot(LEGS, piece("boots", "deflection", 4));
    var a = mob();
    // broken or misplaced boots add nothing; bulwark 5 counts as 4
    assertEquals(List.of(85, 93, 93, 91, 97, 97, 97, 100), Stream.of(s.mobAttack(a), s.source(ARROW, a, a), s.m_269233_(),
        s.source(FALL, null, null), s.source(MOB_ATTACK, mob(), a), s.source(EXPLOSION, a, a), s.m_269374_(a), s.source(FELL_OUT_OF_WORLD, a, a))
        .map(source -> {
          // Every source starts from the same value of 4, so each result is the share of the 1
          // damage that got through, in percent: 3.15 left gives round((4 - 3.15) * 100) = 85, a
          // 15 percent cut for melee.
          w.m_21153_(4);
          w.m_6469_(source, 1);
          return Math.round((4 - w.m_21223_()) * 100);
        }).toList());
  }

  @Test
  void balanceThresholdsAndCaps() {
    // levels is indexed by ArmorTrait ordinal, one slot for each of the 18 armor traits counted in
    // LoadingTest.
    var levels = new int[18];
    levels[LAST_STAND.ordinal()] = levels[COMPOSED.ordinal()] = 1;
    levels[VOLATILE.ordinal()] = 2;
    // The three healths sit either side of the thresholds in ArmorBalance.reduction; results are
    // rounded percents, so a reduction of 0.06 reads as 6.
    assertEquals(List.of(9, 6, 9), Stream.of(0.39F, 0.4F, 0.9F)
        .map(health -> Math.round(100 * ArmorBalance.reduction(levels, false, false, false, false, health, 1))).toList());
    levels[BULWARK.ordinal()] = 4;
    // Tuning values are set high to show the bounds: speed and knockback come out at -1 and 1, and
    // bulwark 4 at 0.5 per level would give 2 but the total reduction stops at 0.3.
    TraitTuning.apply(Map.of("armor.anchor.speedPenaltyPerLevel", 0.6, "armor.anchor.knockbackPerLevel", 0.3, "armor.bulwark.reductionPerLevel", 0.5));
    assertEquals(List.of(-1d, 1d, 0.3F), List.of(ArmorBalance.speed(0, 2), ArmorBalance.knockback(4),
        ArmorBalance.reduction(levels, true, false, false, false, 1, 0)));
  }

  @Test
  void attributesKeepOneModifierPerIdAndLowerHealth() {
    var w = mob(piece("chestplate", "vitality", 3, "lightweight", 2, "anchor", 1));
    level.tick();
    // 23 is vitality 3 on a base of 20, in line with vitality 1 giving 21 in the first test.
    assertEquals(List.of(23F, 0.7 * 1.03, 0.04), List.of(w.m_21233_(), w.m_21051_(Attributes.f_22279_).getValue(), w.m_21051_(Attributes.f_22278_).getValue()));
    // The value is set to the old 23 before vitality drops to 1, so the next tick must lower both
    // asserted values to 21.
    w.m_21153_(23);
    w.setItemSlot(CHEST, piece("chestplate", "vitality", 1));
    level.tick();
    assertEquals(List.of(21F, 21F, 0.7), List.of(w.m_21233_(), w.m_21223_(), w.m_21051_(Attributes.f_22279_).getValue()));
    TraitTuning.apply(Map.of("armor.vitality.healthPerLevel", 0));
    // The level has ticked twice, so 18 more reach a count of 20, when the changed tuning is
    // picked up and the value falls to 20.
    ticks(18);
    assertEquals(List.of(20F, 20F), List.of(w.m_21233_(), w.m_21223_()));
    // With the bonus at 0 no modifier under this id remains at all, rather than one with amount
    // zero.
    assertNull(w.m_21051_(Attributes.f_22276_).m_22111_(UUID.fromString("d89a8d83-e2ba-40c6-9cf2-c33d1deaa9f1")));
  }

  @Test
  void radiantAndAquaticEveryTwentyTicks() {
    // The water block sits where the mob is spawned, so aquatic has water to act on.
    level.setBlockAndUpdate(new BlockPos(0, 1, 0), Blocks.WATER.m_49966_());
    var w = mob(piece("helmet", "radiant", 1, "aquatic", 3));
    w.m_20301_(100);
    // Nothing happens during the first 19 ticks; the traits act only once the count reaches 20.
    ticks(19);
    assertFalse(w.hasEffect(MobEffects.f_19611_));
    assertEquals(100, w.m_20146_());
    ticks(1);
    assertTrue(w.hasEffect(MobEffects.f_19611_));
    // Aquatic 3 moves the value from 100 to 112 in one period.
    assertEquals(112, w.m_20146_());
    // From 295 a gain of 12 would pass 300, and the value stops there.
    w.m_20301_(295);
    ticks(20);
    assertEquals(300, w.m_20146_());
    // Moved away from the water at (0, 1, 0), aquatic gives nothing over a full period.
    w.moveTo(5, 0, 5, 0, 0);
    w.m_20301_(100);
    ticks(20);
    assertEquals(100, w.m_20146_());
  }

  @Test
  void naturalRepairsPiecesInDryDaylightWithOneCooldown() {
    var chest = piece("chestplate", "natural", 3);
    var boots = piece("boots", "natural", 1);
    var worn = List.of(ToolStack.from(chest), ToolStack.from(boots));
    worn.forEach(tool -> tool.setDamage(10));
    mob(chest, boots);
    ticks(40);
    // Repair is per piece: from damage 10 the natural 3 chestplate is at 8 and the natural 1 boots
    // at 9 after 40 ticks.
    assertEquals(List.of(8, 9), worn.stream().map(ToolStack::getDamage).toList());
    // While it rains 80 ticks repair nothing.
    level.setRaining(true);
    ticks(80);
    assertEquals(List.of(8, 9), worn.stream().map(ToolStack::getDamage).toList());
    level.setRaining(false);
    ticks(20);
    // One dry period after the rain repairs again, the chestplate by 2 and the boots by 1.
    assertEquals(List.of(6, 8), worn.stream().map(ToolStack::getDamage).toList());
  }

  @Test
  void reactiveAndVenomAnswerLivingMeleeWithCooldowns() {
    var w = mob(piece("chestplate", "reactive", 2, "venom", 1));
    var a = mob(piece("chestplate", "reactive", 1));
    var b = mob();
    // Venom chance 0 at first, so a's first melee hit can only start reactive.
    TraitTuning.apply(Map.of("armor.venom.chancePerLevel", 0));
    // An arrow is not a melee hit, so neither trait answers it and b is untouched.
    w.m_6469_(s.source(ARROW, b, b), 1);
    w.m_6469_(s.mobAttack(a), 1);
    TraitTuning.apply(Map.of("armor.venom.chancePerLevel", 1));
    w.m_6469_(s.mobAttack(a), 1);
    // b hits while the cooldowns started by a's hits still run, so b keeps full health and gets no
    // effect.
    w.m_6469_(s.mobAttack(b), 1);
    // w took four hits of 1; a lost 1 across two hits, so reactive 2 answered only once, and a's
    // poison comes from the second hit with chance 1.
    assertEquals(List.of(16F, 19F, 20F, true, false), List.of(w.m_21223_(), a.m_21223_(), b.m_21223_(), a.hasEffect(MobEffects.f_19614_), b.hasEffect(MobEffects.f_19614_)));
    // After 80 ticks both cooldowns have run out and b gets damage and poison.
    ticks(80);
    w.m_6469_(s.mobAttack(b), 1);
    assertEquals(List.of(19F, true), List.of(b.m_21223_(), b.hasEffect(MobEffects.f_19614_)));
  }

  @Test
  void renewalHealsHurtMeleeKillerOfEnemyOncePerCooldown() {
    var killer = mob(piece("chestplate", "renewal", 2));
    // This kill happens while the killer is unhurt; the heal at the later kill shows it did not
    // start the cooldown.
    mob().m_6469_(s.mobAttack(killer), 50);
    killer.m_21153_(10);
    // A pig built as a plain Mob is not counted as an enemy kill.
    new Mob(EntityType.PIG, level).m_6469_(s.mobAttack(killer), 50);
    // A kill by arrow is not melee, so health stays at 10.
    mob().m_6469_(s.source(ARROW, killer, killer), 50);
    assertEquals(10, killer.m_21223_());
    mob().m_6469_(s.mobAttack(killer), 50);
    // The second melee kill falls inside the cooldown, so health ends at 11 rather than 12.
    mob().m_6469_(s.mobAttack(killer), 50);
    assertEquals(11, killer.m_21223_());
  }

  @Test
  void reinforcedAndArcaneScaleArmorByCappedPieceLevel() {
    // Level 3 on one piece is held to the per-piece cap of 2 for reinforced and arcane.
    var armor = ToolStack.from(piece("chestplate", "reinforced", 3, "arcane", 3));
    var pickaxe = ToolStack.from(Loaded.tool("armor_reinforced", "armor_arcane"));
    // The same armor modifiers on the test pickaxe leave its base 1000 durability and 3 upgrade
    // slots, so they act only on armor.
    assertEquals(List.of(288, 5, 1000, 3), List.of(armor.getStats().getInt(ToolStats.DURABILITY), armor.getFreeSlots(SlotType.UPGRADE),
        pickaxe.getStats().getInt(ToolStats.DURABILITY), pickaxe.getFreeSlots(SlotType.UPGRADE)));
  }
}
