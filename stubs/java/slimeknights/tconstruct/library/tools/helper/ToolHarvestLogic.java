// Stand-in for Tinkers' Construct's ToolHarvestLogic: breaking a block with a tool runs the BLOCK_BREAK hooks.
package slimeknights.tconstruct.library.tools.helper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.context.ToolHarvestContext;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public final class ToolHarvestLogic {
  public static boolean breakBlock(ItemStack stack, BlockPos pos, ServerPlayer player) {
    var level = (ServerLevel) player.m_20193_();
    var tool = ToolStack.from(stack);
    var state = level.m_8055_(pos);
    if (tool.isBroken() || state.isAir()) return false;
    var effective = tool.getDefinition().isEffective(state);
    var context = new ToolHarvestContext(level, player, state, pos, effective, effective || !state.m_60734_().requiresCorrectToolForDrops());
    // The block becomes air and nothing drops. Tinkers' Construct breaks it through the game's
    // harvest path, which spawns drops when the player can harvest the block.
    level.setBlockAndUpdate(pos, Blocks.AIR.m_49966_());
    for (var entry : tool.getModifierList()) entry.getHook(ModifierHooks.BLOCK_BREAK).afterBlockBreak(tool, entry, context);
    if (state.getDestroySpeed() != 0) ToolDamageUtil.damage(tool, 1, player);
    return true;
  }
}
