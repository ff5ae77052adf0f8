/*
 * Checks tool trait modifiers on the Tinkers test pickaxe from Loaded.tool, held by a ServerPlayer
 * in a fresh overworld level. Hits go through ToolAttackUtil.attackEntity and are measured with
 * dealt, mining speed is read as the player's dig speed on stone with the tool in the main hand,
 * per-tick traits run through ticked, and drops through ToolEvents.processLoot via loot. Random
 * traits are made certain by setting their chances to 1 with TraitTuning.apply, and reset restores
 * the defaults after every test.
 */
package com.telvazo.taiga;

import static com.telvazo.taiga.Loaded.tool;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.EntityType.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;
import static slimeknights.tconstruct.library.tools.stat.ToolStats.*;

import java.util.*;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.junit.jupiter.api.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.loot.LootContext;

import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.context.LootingContext;
import slimeknights.tconstruct.library.tools.helper.*;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.tools.logic.ToolEvents;

/** Tool traits. The pickaxe has attack 4, mining speed 6; light is 15, 0 under a roof. */
class ToolTraitsTest {
  static { Loaded.HOST.configs(); } // loads the mod before tuning is applied
  final ServerLevel level = new ServerLevel(DimensionType.OVERWORLD);
  final ServerPlayer player = new ServerPlayer(level);

  @AfterEach
  void reset() {
    TraitTuning.reset();
  }

  Mob mob(EntityType<?> type) {
    // Only zombies are built as Monster, so a trait that depends on the target kind can be
    // compared against a plain Mob.
    return type == ZOMBIE ? new Monster(type, level) : new Mob(type, level);
  }

  /**
   * Damage is the health drop from one full-charge main attack; with attack 4 a result of 4.8
   * means a 1.2 multiplier.
   */
  float dealt(ItemStack tool, LivingEntity target) {
    var before = target.m_21223_();
    ToolAttackUtil.attackEntity(tool, player, target, 1, false);
    return before - target.m_21223_();
  }

  /**
   * Returns each effect's remaining duration in ticks, 0 when absent, in the order given.
   */
  static List<Integer> effects(LivingEntity entity, MobEffect... effects) {
    return Stream.of(effects).map(e -> entity.hasEffect(e) ? entity.getEffect(e).getDuration() : 0).toList();
  }

  float speed(ItemStack tool) {
    player.setItemSlot(EquipmentSlot.MAINHAND, tool);
    return player.getDigSpeed(STONE.m_49966_(), null);
  }

  /**
   * Puts the block below at (0, -1, 0) and gives a new player the trait tool at damage 10;
   * f_19797_ 40 lands on a 20-tick boundary, so one tick runs the periodic checks.
   */
  ServerPlayer ticked(String trait, Block below) {
    level.setBlockAndUpdate(new BlockPos(0, -1, 0), below.m_49966_());
    var p = new ServerPlayer(level);
    p.setItemSlot(EquipmentSlot.MAINHAND, tool(trait));
    ToolStack.from(p.m_21205_()).setDamage(10);
    p.f_19797_ = 40;
    p.tick();
    return p;
  }

  String loot(String trait, ItemStack... drops) {
    var list = new ArrayList<>(List.of(drops));
    ToolEvents.processLoot(list, new LootContext(level, tool(trait)));
    return list.toString();
  }

  @Test
  void berserkAndBlindOnAHit() {
    TraitTuning.apply(Map.of("tools.blind.chancePerLevel", 1));
    player.m_21153_(10);
    var zombie = mob(ZOMBIE);
    // At 10 of 20 health, half missing, berserk at 0.4 per missing health gives 4 * (1 + 0.2) =
    // 4.8.
    assertEquals(4 * 1.2F, dealt(tool("berserk", "blind"), zombie), 1e-4);
    assertEquals(List.of(60), effects(zombie, f_19610_));
  }

  @Test
  void statTraitsAndArcaneSlots() {
    var tool = ToolStack.from(tool("hollow", "fragile", "softy", "superheavy", "taiga_alien", "arcane"));
    var stats = tool.getStats();
    // Expected values are each base stat times one factor per trait that touches it, e.g.
    // durability 1000 * 0.8 * 0.85 * 1.1.
    assertArrayEquals(new float[] {1000 * 0.8F * 0.85F * 1.1F, 6.5F * 0.9F, 1.2F * 1.15F * 0.85F, 6.5F * 1.1F}, new float[] {
        stats.getFloat(DURABILITY), stats.getFloat(ATTACK_DAMAGE), stats.getFloat(ATTACK_SPEED), stats.getFloat(MINING_SPEED)}, 1e-3F);
    // Arcane at level 1 adds one upgrade slot to the pickaxe's 3.
    assertEquals(3 + 1, tool.getFreeSlots(SlotType.UPGRADE));
  }

  @Test
  void meleeDamageByAttackerTargetAndWear() {
    var armored = mob(ZOMBIE);
    armored.m_21051_(Attributes.ARMOR).setBaseValue(20);
    var worn = tool("fracture");
    ToolStack.from(worn).setDamage(500);
    // Against attack 4: heroic gives 4.6 on a zombie but nothing on a pig, analysing 6 against
    // armor 20, crushing 4.8, and fracture 4.4 on a tool worn to 500 of 1000.
    assertArrayEquals(new float[] {4.6F, 4, 6, 4.6F, 5.2F, 4.8F, 4.8F, 4.4F}, new float[] {
        dealt(tool("heroic"), mob(ZOMBIE)), dealt(tool("heroic"), mob(PIG)), dealt(tool("analysing"), armored),
        dealt(tool("congenial"), mob(PIG)), dealt(tool("curvature"), mob(f_20566_)), dealt(tool("garishly"), mob(BLAZE)),
        dealt(tool("crushing"), mob(PIG)), dealt(worn, mob(PIG))}, 1e-4F);
    var tantrum = dealt(tool("tantrum"), mob(PIG)) / 4;
    var unstable = dealt(tool("unstable"), mob(PIG)) / 4;
    // Random multipliers are checked only by range of the base 4: tantrum 0.85 to 1.35, unstable
    // 0.75 to 1.25.
    assertTrue(tantrum >= 0.85F && tantrum < 1.35F && unstable >= 0.75F && unstable < 1.25F);
    player.m_21153_(17);
    // At 17 health congenial adds nothing, though it gave 4.6 before.
    assertEquals(4, dealt(tool("congenial"), mob(PIG)), 1e-4);
  }

  @Test
  void afterHitAndKnockbackOnlyOnFullMainAttacks() {
    // Every chance is 1, so each after-hit trait fires on every full hit.
    TraitTuning.apply(Map.of("tools.tantrum.strengthChance", 1, "tools.decay.chancePerLevel", 1, "tools.mutate.chancePerLevel", 1,
        "tools.mutate.poisonChance", 1, "tools.cursed.chance", 1));
    var tool = tool("tantrum", "catcher", "melting", "decay", "mutate", "cursed", "glimmer", "resonance", "whirl");
    var skipped = mob(ZOMBIE);
    // A half-charged hit and an extra attack both skip the after-hit traits, so skipped gets no
    // effect.
    ToolAttackUtil.attackEntity(tool, player, skipped, 0.5F, false);
    ToolAttackUtil.attackEntity(tool, player, skipped, 1, true);
    assertEquals(List.of(0), effects(skipped, f_19619_));
    var zombie = mob(ZOMBIE);
    dealt(tool, zombie);
    assertEquals(List.of(60, 60, 80, 100), effects(zombie, f_19597_, f_19615_, f_19614_, f_19619_));
    assertEquals(List.of(40, 60, 40, 40), effects(player, f_19600_, f_19613_, f_19606_, f_19596_));
    // The knockback adds 0.25 and 0.15 and halves the sum, seen in the f_82481_ part of the
    // movement.
    assertEquals((0.25 + 0.15) / 2, zombie.getDeltaMovement().f_82481_, 1e-6);
    assertEquals(60, zombie.getRemainingFireTicks());
  }

  @Test
  void inventoryTickByLightAndGround() {
    Supplier<List<Boolean>> vision = () -> Stream.of("dark", "bright").map(t -> ticked(t, STONE).hasEffect(f_19611_)).toList();
    // In light 15 dark's exclusive maximum of 15 is not met and bright's minimum is, so only
    // bright gives the effect; under the roof at y 66 light is 0 and the result flips.
    TraitTuning.apply(Map.of("tools.dark.maximumLightExclusive", 15, "tools.bright.minimumLight", 15));
    assertEquals(List.of(false, true), vision.get());
    TraitTuning.reset();
    level.setBlockAndUpdate(new BlockPos(0, 66, 0), STONE.m_49966_());
    assertEquals(List.of(true, false), vision.get());
    // From damage 10 naturebound repairs 1 on dirt and logs but nothing on stone.
    assertEquals(List.of(9, 9, 10), Stream.of(DIRT, OAK_LOG, STONE).map(b -> ToolStack.from(ticked("naturebound", b).m_21205_()).getDamage()).toList());
  }

  @Test
  void breakSpeedAndBlockBreakWhereEffective() {
    TraitTuning.apply(Map.of("tools.analysing.miningXpChancePerLevel", 1, "tools.cascade.maximumChain", 2));
    var worn = tool("fracture");
    ToolStack.from(worn).setDamage(500);
    // superheavy 0.9 of 6 is 5.4, half-worn fracture 6.75, dark adds nothing in light 15, bright
    // 1.2 gives 7.2, crumbling 1.15 gives 6.9.
    assertArrayEquals(new float[] {5.4F, 6.75F, 6, 7.2F, 6.9F}, new float[] {speed(tool("superheavy")), speed(worn), speed(tool("dark")),
        speed(tool("bright")), speed(tool("taiga_crumbling"))}, 1e-4F);
    // The pickaxe is not effective on dirt, so the speed is 1 and no trait applies.
    assertEquals(1, player.getDigSpeed(DIRT.m_49966_(), null));
    var tool = tool("analysing", "glimmer", "cascade");
    var pos = new BlockPos(0, 64, 2);
    level.setBlockAndUpdate(pos, DIRT.m_49966_());
    // Breaking dirt first does not start the cascade.
    ToolHarvestLogic.breakBlock(tool, pos, player);
    for (int chain = 1; chain <= 3; chain++) {
      level.setBlockAndUpdate(pos, STONE.m_49966_());
      ToolHarvestLogic.breakBlock(tool, pos, player);
      // Each stone break adds 3 percent up to maximumChain 2: chain 1 gives 6.18, chains 2 and 3
      // give 6.36.
      assertEquals(6 * (1 + 0.03F * Math.min(chain, 2)), speed(tool), 1e-4);
    }
    // Analysing at chance 1 drops one experience per stone break and none for the dirt.
    assertEquals(3, level.getDroppedExperience());
    assertEquals(List.of(240), effects(player, f_19611_));
    // After 61 ticks the chain has lapsed and the speed is back to 6.
    for (int tick = 0; tick <= 60; tick++) level.tick();
    assertEquals(6, speed(tool), 1e-4);
    level.setBlockAndUpdate(new BlockPos(0, 66, 0), STONE.m_49966_());
    assertArrayEquals(new float[] {7.2F, 6}, new float[] {speed(tool("dark")), speed(tool("bright"))}, 1e-4F);
  }

  @Test
  void lootLootingAndToolDamage() {
    // One recipe, raw iron to one iron ingot, is all melting can use.
    level.m_7465_().replaceRecipes(List.of(new SmeltingRecipe(Ingredient.of(Items.RAW_IRON), new ItemStack(Items.IRON_INGOT))));
    TraitTuning.apply(Map.of("tools.melting.smeltingChancePerLevel", 1, "tools.crushing.oreChancePerLevel", 1, "tools.crushing.oreChanceCap", 1,
        "tools.diffuse.dropLossChance", 1, "tools.fragile.extraWearChancePerLevel", 1, "tools.fragile.extraWearChanceCap", 1));
    var raw = new ItemStack(Items.RAW_IRON, 2);
    var gravel = new ItemStack(Items.f_41832_, 2);
    // Melting smelts the 2 raw iron into 2 ingots and leaves gravel, which has no recipe.
    assertEquals("[2 minecraft:iron_ingot, 2 minecraft:gravel]", loot("melting", raw, gravel));
    // Pulverizing moves each stack one step: the 3 f_42594_ become gravel and the 2 gravel become
    // sand.
    assertEquals("[3 minecraft:gravel, 2 minecraft:sand]", loot("pulverizing", new ItemStack(Items.f_42594_, 3), gravel));
    // Crushing adds one raw iron to the ore drop, 2 to 3, and leaves gravel alone.
    assertEquals("[3 minecraft:raw_iron, 2 minecraft:gravel]", loot("crushing", raw, gravel));
    // Diffuse at loss chance 1 removes every drop.
    assertEquals("[]", loot("diffuse", raw));
    // Looting 1 comes out as 2 with slaughtering and diffuse on the same tool.
    assertEquals(2, ToolEvents.getLooting(tool("slaughtering", "diffuse"), new LootingContext(player, mob(ZOMBIE), null), 1));
    var fragile = ToolStack.from(tool("fragile"));
    ToolDamageUtil.damage(fragile, 1, player);
    // One point of damage plus one extra from fragile at chance 1.
    assertEquals(1 + 1, fragile.getDamage());
  }
}
