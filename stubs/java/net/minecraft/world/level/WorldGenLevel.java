// Stand-in for Minecraft's WorldGenLevel: what a feature may read and write while it is placed.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public interface WorldGenLevel {
  int m_141937_();

  int m_151558_();

  BlockState m_8055_(BlockPos pos);

  FluidState m_6425_(BlockPos pos);

  int m_6924_(Heightmap.Types type, int x, int z);

  boolean m_7731_(BlockPos pos, BlockState state, int flags);
}
