// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockTags {
  public static final TagKey<Block> f_144274_ = create(new ResourceLocation("dirt"));
  public static final TagKey<Block> f_13106_ = create(new ResourceLocation("logs"));

  public static TagKey<Block> create(ResourceLocation id) {
    return TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), id);
  }
}
