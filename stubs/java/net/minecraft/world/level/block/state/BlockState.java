// Stand-in for Minecraft's BlockState: a block's one state here.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
  private final Block block;

  public BlockState(Block block) { this.block = block; }

  public Block m_60734_() { return block; }

  public boolean m_60713_(Block other) { return block == other; }

  public boolean m_204336_(TagKey<Block> tag) { return tag.contains(ForgeRegistries.BLOCKS.getKey(block)); }

  public FluidState m_60819_() {
    return block instanceof LiquidBlock liquid ? liquid.getFluid().m_76145_() : Fluids.EMPTY.m_76145_();
  }

  /**
   * Only Blocks.AIR counts as air here, unlike Minecraft, which reads the block's own air
   * property.
   */
  public boolean isAir() { return block == Blocks.AIR; }

  public boolean hasCollision() { return !isAir() && block.hasCollision(); }

  /**
   * Every side of a colliding block counts as sturdy here, without Minecraft's check of that
   * face's shape.
   */
  public boolean m_60783_(Level level, BlockPos pos, Direction side) { return hasCollision(); }

  public boolean m_155947_() { return block instanceof EntityBlock; }

  public int getLightEmission() { return block.lightEmission(this); }

  public float getDestroySpeed() { return block.defaultDestroyTime(); }

  @Override public String toString() { return String.valueOf(ForgeRegistries.BLOCKS.getKey(block)); }
}
