// Stand-in for Minecraft's Feature: the generator calls place with the chunk's level, random source and origin.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
  public Feature(Codec<FC> codec) {
  }

  public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

  public boolean place(FC config, WorldGenLevel level, RandomSource random, BlockPos origin) {
    return m_142674_(new FeaturePlaceContext<>(level, random, origin, config));
  }
}
