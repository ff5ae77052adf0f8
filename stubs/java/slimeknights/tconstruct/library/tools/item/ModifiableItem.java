// Stand-in for Tinkers' Construct's ModifiableItem: a tool item; ticking in an inventory runs its modifiers' hooks.
package slimeknights.tconstruct.library.tools.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

/**
 * Unlike Tinkers' Construct's ModifiableItem, which also routes attacks, block mining and
 * right-click use through modifier hooks, this stub overrides only stack size, mining speed and
 * inventory ticking.
 */
public class ModifiableItem extends Item implements IModifiable {
  private final ToolDefinition toolDefinition;

  public ModifiableItem(Properties properties, ToolDefinition toolDefinition) {
    super(properties);
    this.toolDefinition = toolDefinition;
  }

  @Override public ToolDefinition getToolDefinition() { return toolDefinition; }

  @Override public int getMaxStackSize(ItemStack stack) { return 1; }

  /** The mining speed stat where the tool is effective, else 1. */
  @Override public float getDestroySpeed(ItemStack stack, BlockState state) {
    var tool = ToolStack.from(stack);
    return !tool.isBroken() && toolDefinition.isEffective(state) ? tool.getStats().getFloat(ToolStats.MINING_SPEED) : 1;
  }

  @Override public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    if (!(entity instanceof LivingEntity holder)) return;
    var tool = ToolStack.from(stack);
    var correctSlot = selected || holder.m_6844_(EquipmentSlot.OFFHAND) == stack;
    for (var entry : tool.getModifierList())
      entry.getHook(ModifierHooks.INVENTORY_TICK).onInventoryTick(tool, entry, level, holder, slot, selected, correctSlot, stack);
  }
}
