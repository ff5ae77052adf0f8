package com.telvazo.taiga;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Places one sphere per call around the chunk centre: a meteor when end is false, an End deposit
 * when true.
 */
public final class DepositFeature extends Feature<NoneFeatureConfiguration> {
  private final boolean end;

  public DepositFeature(boolean end) {
    super(NoneFeatureConfiguration.f_67815_);
    this.end = end;
  }

  @Override
  public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
    if (!TaigaConfig.WORLDGEN.get()) return false;
    var level = context.m_159774_();
    var origin = context.m_159777_();
    // Deposits are placed around the center of the chunk.
    var x = origin.m_123341_() & ~15;
    var z = origin.m_123343_() & ~15;
    // -5 & ~15 is -16, so rounding down also holds for negative coordinates and x + 8 is always
    // the chunk's centre column.
    var surface = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x + 8, z + 8);
    // These margins keep a sphere of radius up to 5, centred at surface - 1 or surface - 5, inside
    // both height limits.
    if (surface <= level.m_141937_() + 12 || surface >= level.m_151558_() - 8) return false;
    if (!level.m_6425_(new BlockPos(x + 8, surface - 1, z + 8)).m_76178_()) return false;
    int radius = end ? 3 : 3 + context.m_225041_().m_188503_(3);
    // The top block is at surface - 1. An End centre at surface - 5 with radius 3 reaches only up to
    // surface - 2, so End deposits stay buried.
    var center = new BlockPos(x + 8, surface - (end ? 5 : 1), z + 8);
    if (end && !level.m_8055_(center).m_60713_(Blocks.f_50259_)) return false;
    var shell = Taiga.block(end ? "obsidiorite_block" : "meteorite_block").m_49966_();
    var core = Taiga.block(end ? "uru_ore" : "duranite_ore").m_49966_();
    var changed = false;
    for (int y = -radius; y <= radius; y++) {
      for (int dx = -radius; dx <= radius; dx++) {
        for (int dz = -radius; dz <= radius; dz++) {
          var distance = dx * dx + y * y + dz * dz;
          if (distance > radius * radius) continue;
          var position = center.m_7918_(dx, y, dz);
          var current = level.m_8055_(position);
          if (current.m_60713_(Blocks.f_50752_) || current.m_155947_() || !current.m_60819_().m_76178_() || (end && !current.m_60713_(Blocks.f_50259_))) continue;
          // Squared distance 2 or less covers the centre plus its 6 face and 12 edge neighbours,
          // so the core is at most 19 blocks.
          level.m_7731_(position, distance <= 2 ? core : shell, 2);
          changed = true;
        }
      }
    }
    return changed;
  }
}
