/*
 * Adapts one Trait to the tool modifier hooks. registerHooks binds this instance to ten hooks, and
 * each hook passes the trait, the modifier level and the event data to a TraitLogic method, so the
 * per-trait branching happens there. Only ARCANE's extra slots and SLAUGHTERING's looting are
 * computed here, from TraitTuning values scaled by level. Taiga creates one instance per enum
 * constant.
 */
package com.telvazo.taiga;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.event.entity.player.PlayerEvent;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.behavior.ProcessLootModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.behavior.ToolDamageModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.build.ToolStatsModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.build.VolatileDataModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.combat.LootingModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeDamageModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeHitModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.interaction.InventoryTickModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.mining.BlockBreakModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.mining.BreakSpeedModifierHook;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.context.LootingContext;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.context.ToolHarvestContext;
import slimeknights.tconstruct.library.tools.nbt.IToolContext;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ToolDataNBT;
import slimeknights.tconstruct.library.tools.stat.ModifierStatsBuilder;

public final class TaigaModifier extends Modifier
    implements ToolStatsModifierHook,
        VolatileDataModifierHook,
        MeleeDamageModifierHook,
        MeleeHitModifierHook,
        InventoryTickModifierHook,
        BlockBreakModifierHook,
        ProcessLootModifierHook,
        LootingModifierHook,
        ToolDamageModifierHook,
        BreakSpeedModifierHook {
  /**
   * Chooses the behaviour that every hook delegates to; it stays fixed for the life of the
   * instance.
   */
  private final Trait trait;

  public TaigaModifier(Trait trait) {
    this.trait = trait;
  }

  @Override
  public List<Component> getDescriptionList(int level) {
    return TraitDescriptions.describe("tools." + trait.id, super.getDescriptionList());
  }

  @Override
  protected void registerHooks(ModuleHookMap.Builder builder) {
    builder.addHook(
        this,
        ModifierHooks.TOOL_STATS,
        ModifierHooks.VOLATILE_DATA,
        ModifierHooks.MELEE_DAMAGE,
        ModifierHooks.MELEE_HIT,
        ModifierHooks.INVENTORY_TICK,
        ModifierHooks.BLOCK_BREAK,
        ModifierHooks.PROCESS_LOOT,
        ModifierHooks.WEAPON_LOOTING,
        ModifierHooks.TOOL_DAMAGE,
        ModifierHooks.BREAK_SPEED);
  }

  @Override
  public void addToolStats(IToolContext context, ModifierEntry entry, ModifierStatsBuilder builder) {
    TraitLogic.stats(trait, entry.getLevel(), builder);
  }

  @Override
  public void addVolatileData(IToolContext context, ModifierEntry entry, ToolDataNBT data) {
    // Only ARCANE adds upgrade slots, slotsPerLevel × level; a setting of 1 at level 3 adds 3.
    // Other traits add nothing here.
    if (trait == Trait.ARCANE)
      data.addSlots(SlotType.UPGRADE, TraitTuning.i("tools.arcane.slotsPerLevel") * entry.getLevel());
  }

  @Override
  public float getMeleeDamage(
      IToolStackView tool, ModifierEntry entry, ToolAttackContext context, float baseDamage, float damage) {
    return TraitLogic.damage(trait, tool, entry.getLevel(), context, damage);
  }

  @Override
  public float beforeMeleeHit(
      IToolStackView tool, ModifierEntry entry, ToolAttackContext context, float damage, float baseKnockback, float knockback) {
    // The returned knockback replaces the incoming value; damage and base knockback are not passed
    // to TraitLogic.
    return TraitLogic.knockback(trait, entry.getLevel(), knockback);
  }

  @Override
  public void afterMeleeHit(IToolStackView tool, ModifierEntry entry, ToolAttackContext context, float damage) {
    TraitLogic.hit(trait, tool, entry.getLevel(), context);
  }

  @Override
  public void onInventoryTick(
      IToolStackView tool,
      ModifierEntry entry,
      Level level,
      LivingEntity holder,
      int slot,
      boolean selected,
      boolean isCorrectSlot,
      ItemStack stack) {
    // Of the slot information, only isCorrectSlot is forwarded; the selected flag, slot index and
    // stack are dropped.
    TraitLogic.tick(trait, tool, entry.getLevel(), level, holder, isCorrectSlot);
  }

  @Override
  public void afterBlockBreak(
      IToolStackView tool, ModifierEntry entry, ToolHarvestContext context) {
    TraitLogic.broken(trait, tool, entry.getLevel(), context);
  }

  @Override
  public void processLoot(IToolStackView tool, ModifierEntry entry, List<ItemStack> generatedLoot, LootContext context) {
    TraitLogic.loot(trait, entry.getLevel(), generatedLoot, context);
  }

  @Override
  public int updateLooting(IToolStackView tool, ModifierEntry entry, LootingContext context, int baseLooting) {
    // Traits other than SLAUGHTERING return the base unchanged. SLAUGHTERING adds lootingPerLevel
    // × level, so a base of 1 plus 1 × 2 gives 3.
    return baseLooting
        + (trait == Trait.SLAUGHTERING
            ? TraitTuning.i("tools.slaughtering.lootingPerLevel") * entry.getLevel()
            : 0);
  }

  @Override
  public int onDamageTool(IToolStackView tool, ModifierEntry entry, int amount, LivingEntity holder) {
    // The returned value is the durability damage actually applied, so TraitLogic may change the
    // incoming amount.
    return TraitLogic.durability(trait, entry.getLevel(), amount);
  }

  @Override
  public void onBreakSpeed(
      IToolStackView tool,
      ModifierEntry entry,
      PlayerEvent.BreakSpeed event,
      Direction side,
      boolean isEffective,
      float miningSpeedModifier) {
    // Starts from the event's current new speed rather than the original, so earlier changes made
    // by other handlers feed into TraitLogic, and its result overwrites them.
    event.setNewSpeed(TraitLogic.mining(
        trait, tool, entry.getLevel(), event.getEntity(), event.getNewSpeed(), isEffective));
  }
}
