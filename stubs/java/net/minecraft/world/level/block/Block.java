// Stand-in for Minecraft's Block: one state per block, its properties, and experience drops.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
  private final BlockState defaultState = new BlockState(this);

  public Block(BlockBehaviour.Properties properties) { super(properties); }

  public BlockState m_49966_() { return defaultState; }

  public float defaultDestroyTime() { return properties.destroyTime; }

  public float getExplosionResistance() { return properties.explosionResistance; }

  public boolean requiresCorrectToolForDrops() { return properties.requiresCorrectToolForDrops; }

  public boolean hasCollision() { return properties.hasCollision; }

  public int lightEmission(BlockState state) { return properties.lightEmission.applyAsInt(state); }

  /** Drops experience orbs worth the amount: the level keeps the count. */
  public void m_49805_(ServerLevel level, BlockPos pos, int amount) {
    // Minecraft checks the doTileDrops game rule first, but this stub skips that check and passes
    // any positive amount straight to the level.
    if (amount > 0) level.dropExperience(pos, amount);
  }

  @Override public Item m_5456_() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
}
