// Stand-in for Tinkers' Construct's ToolHarvestContext: the block a tool broke and how.
package slimeknights.tconstruct.library.tools.context;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;

public record ToolHarvestContext(ServerLevel world, ServerPlayer player, BlockState state, BlockPos pos, boolean isEffective, boolean canHarvest) {
  public ServerLevel getWorld() { return world; }

  public ServerPlayer getPlayer() { return player; }

  public BlockState getState() { return state; }

  public BlockPos getPos() { return pos; }
}
