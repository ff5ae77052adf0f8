// Stand-in for the host side of Tinkers' Construct: break speed (Forge bus), loot and looting through the modifiers' hooks.
package slimeknights.tconstruct.tools.logic;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.context.LootingContext;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public final class ToolEvents {
  @SubscribeEvent
  public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
    var stack = event.getEntity().m_21205_();
    if (!stack.m_204117_(TinkerTags.Items.MODIFIABLE)) return;
    var tool = ToolStack.from(stack);
    if (tool.isBroken()) return;
    var effective = tool.getDefinition().isEffective(event.getState());
    for (var entry : tool.getModifierList())
      entry.getHook(ModifierHooks.BREAK_SPEED).onBreakSpeed(tool, entry, event, Direction.UP, effective, 1);
  }

  /** What the global loot modifier does with drops caused by a modifiable tool. */
  public static void processLoot(List<ItemStack> loot, LootContext context) {
    var stack = context.getTool();
    if (stack == null || !stack.m_204117_(TinkerTags.Items.MODIFIABLE)) return;
    var tool = ToolStack.from(stack);
    for (var entry : tool.getModifierList()) entry.getHook(ModifierHooks.PROCESS_LOOT).processLoot(tool, entry, loot, context);
  }

  /** The looting level a kill with the held tool gets. */
  public static int getLooting(ItemStack stack, LootingContext context, int looting) {
    var tool = ToolStack.from(stack);
    for (var entry : tool.getModifierList())
      looting = entry.getHook(ModifierHooks.WEAPON_LOOTING).updateLooting(tool, entry, context, looting);
    return looting;
  }
}
