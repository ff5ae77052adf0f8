/*
 * Checks tool trait handlers on a level and player built for each test. Each test hands the player
 * a tool made from trait names, then fires Forge events or attacks and reads back health,
 * position, tool damage, stored souls or dropped experience. The helpers post on the global Forge
 * bus, so they reach every handler the loaded mod registered.
 */
package com.telvazo.taiga;

import static com.telvazo.taiga.Loaded.tool;
import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.*;

import org.junit.jupiter.api.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.*;

import slimeknights.tconstruct.library.tools.helper.ToolAttackUtil;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

/** Tool trait events. The player stands on a stone floor up to z 19, looking along +z. */
class TraitEventsTest {
  static { Loaded.HOST.configs(); } // loads the mod before tuning is applied
  final ServerLevel level = new ServerLevel(DimensionType.OVERWORLD);
  final ServerPlayer player = new ServerPlayer(level);

  TraitEventsTest() {
    // Stone covers z 0 to 19 at y 63, and the ported test's last jump lands on the final block, at
    // z 19.5.
    for (int z = 0; z < 20; z++) level.setBlockAndUpdate(new BlockPos(0, 63, z), Blocks.STONE.m_49966_());
    player.moveTo(0.5, 64, 0.5, 0, 0);
  }

  @AfterEach
  void reset() {
    // TraitTuning is applied through static calls and outlives this instance, so resetting it
    // stops one test's tuning from leaking into the next.
    TraitTuning.reset();
  }

  ToolStack hold(String... traits) {
    player.setItemSlot(EquipmentSlot.MAINHAND, tool(traits));
    // The tests read damage and persistent data from this ToolStack after acting through the held
    // item.
    return ToolStack.from(player.m_21205_());
  }

  void kill(Mob victim) {
    // 1000 is far above the 20 health a pig starts with here, so one hit kills, and the
    // player-attack source credits the player.
    victim.m_6469_(level.damageSources().playerAttack(player), 1000);
  }

  boolean use() {
    // Forge's post returns true when a handler cancels the event, so true means a trait took over
    // the click.
    return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
  }

  int xp() {
    // The base drop is fixed at 10, so diffuse's result of 15 is measured against it.
    var event = new LivingExperienceDropEvent(new Monster(ZOMBIE, level), player, 10);
    MinecraftForge.EVENT_BUS.post(event);
    return event.getDroppedExperience();
  }

  @Test
  void souleaterCountsSoulsAndPortedTeleports() {
    var tool = hold("souleater", "ported");
    kill(new Monster(ZOMBIE, level));
    var tooltip = new ItemTooltipEvent(player.m_21205_(), player, new ArrayList<>());
    MinecraftForge.EVENT_BUS.post(tooltip);
    assertEquals("Souls: 1 (+0.05 damage)", tooltip.getToolTip().get(0).getString());
    player.setShiftKeyDown(true);
    assertTrue(use());
    // A sneaking use moves the player ten blocks along +z, from 0.5 to 10.5.
    assertEquals("(0.5, 64.0, 10.5)", player.m_20182_().toString());
    assertEquals(20, tool.getDamage());
  }

  @Test
  void souleaterGainIsCappedAndAddsDamage() {
    // Two souls at the 0.05 each shown in the tooltip test would give 0.10, and the expected loss
    // of 4.08 carries this capped 0.08 instead.
    TraitTuning.apply(Map.of("tools.souleater.damageCapPerLevel", 0.08));
    var tool = hold("souleater");
    for (int i = 0; i < 2; i++) kill(new Monster(ZOMBIE, level));
    assertEquals(2, tool.getPersistentData().getInt(TraitLogic.SOULS));
    var pig = new Mob(PIG, level);
    ToolAttackUtil.attackEntity(player.m_21205_(), player, pig, 1, false);
    assertEquals(20 - 4.08F, pig.m_21223_(), 1e-4);
  }

  @Test
  void revivingHealsAndRepairsOnlyOnAnEnemyKill() {
    var tool = hold("reviving");
    tool.setDamage(100);
    player.m_21153_(10);
    // A pig is not a Monster, so health stays at 10; the zombie kill then adds 2 health and
    // repairs 10 damage.
    kill(new Mob(PIG, level));
    assertEquals(10, player.m_21223_());
    kill(new Monster(ZOMBIE, level));
    assertEquals(List.of(12F, 90F), List.of(player.m_21223_(), (float) tool.getDamage()));
  }

  @Test
  void diffuseAndDissolvingExperience() {
    hold("diffuse");
    assertEquals(15, xp());
    TraitTuning.apply(Map.of("tools.dissolving.experienceCap", 50));
    hold("diffuse", "dissolving");
    // Across 100 drops every one of these five values must appear and no other, with 50 the tuned
    // cap.
    assertEquals(Set.of(0, 15, 30, 45, 50), IntStream.range(0, 100).map(i -> xp()).boxed().collect(Collectors.toSet()));
  }

  @Test
  void portedNeedsSneakStopsAtWallsAndCoolsDown() {
    var tool = hold("ported");
    // Without sneaking, no handler cancels the click.
    assertFalse(use());
    player.setShiftKeyDown(true);
    level.setBlockAndUpdate(new BlockPos(0, 65, 10), Blocks.STONE.m_49966_());
    // Both clicks are cancelled, yet the block at y 65, z 10 stops the first jump at 9.5, and the
    // second, still cooling down, leaves the player there.
    assertTrue(use() && use());
    assertEquals("(0.5, 64.0, 9.5)", player.m_20182_().toString());
    // 200 ticks let the cooldown run out before the next jump.
    for (int tick = 0; tick < 200; tick++) level.tick();
    player.m_150110_().f_35937_ = true;
    use();
    // Ten blocks on from 9.5.
    assertEquals("(0.5, 64.0, 19.5)", player.m_20182_().toString());
    assertEquals(20, tool.getDamage());
  }
}
