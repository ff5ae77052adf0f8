// Stand-in for Minecraft's FeaturePlaceContext: what the generator hands a feature it places.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record FeaturePlaceContext<FC extends FeatureConfiguration>(WorldGenLevel level, RandomSource random, BlockPos origin, FC config) {
  public WorldGenLevel m_159774_() { return level; }

  public RandomSource m_225041_() { return random; }

  public BlockPos m_159777_() { return origin; }
}
