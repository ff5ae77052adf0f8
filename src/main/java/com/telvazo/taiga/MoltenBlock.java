/*
 * Makes molten liquid blocks harm entities inside them. The base liquid behaviour runs first;
 * then, unless the level flag or either entity check stops it, the entity is set burning, and
 * Platform.burn runs whenever the entity's counter is a multiple of 10 (0, 10, 20 and so on).
 */
package com.telvazo.taiga;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

public final class MoltenBlock extends LiquidBlock {
  public MoltenBlock(
      Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
    super(fluid, properties);
  }

  @Override
  public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    super.m_7892_(state, level, pos, entity);
    if (level.f_46443_ || !entity.m_6084_() || entity.m_5825_()) return;
    entity.m_20254_(8);
    if (entity.f_19797_ % 10 == 0) Platform.burn(entity);
  }
}
