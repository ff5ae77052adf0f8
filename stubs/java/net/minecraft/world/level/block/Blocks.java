// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its runs use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
  /**
   * In Minecraft, air and water are also replaceable and have no loot table, and bedrock has no
   * loot table; these stubs set none of that.
   */
  public static final Block AIR = register("air", new Block(Properties.m_284310_().m_60910_()));
  public static final Block STONE = register("stone", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6)));
  public static final Block DIRT = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
  public static final Block OAK_LOG = register("oak_log", new Block(Properties.m_284310_().m_60978_(2)));
  public static final Block f_50259_ = register("end_stone", new Block(Properties.m_284310_().m_60999_().m_60913_(3, 9)));
  public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1, 3600000)));
  public static final Block WATER = register("water", new LiquidBlock(() -> Fluids.WATER, Properties.m_284310_().m_60910_().m_278788_()));

  private static Block register(String name, Block block) {
    ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
    return block;
  }
}
