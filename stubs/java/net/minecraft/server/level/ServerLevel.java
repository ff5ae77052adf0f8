// Stand-in for Minecraft's ServerLevel: the server side of a level, where features are placed and experience drops.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.dimension.DimensionType;

public class ServerLevel extends Level implements WorldGenLevel {
  private int droppedExperience;

  public ServerLevel(DimensionType type) { super(false, type); }

  /** Experience orbs are not rebuilt: the level counts the experience dropped. */
  public void dropExperience(BlockPos pos, int amount) { droppedExperience += amount; }

  public int getDroppedExperience() { return droppedExperience; }
}
