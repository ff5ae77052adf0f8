// Stand-in for Minecraft's Items: the vanilla items the mod and its runs use.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
  public static final Item AIR = register("air");
  public static final Item f_41830_ = register("sand");
  public static final Item f_41832_ = register("gravel");
  /**
   * The game's bucket is a BucketItem stacking to 16; this one is plain and stacks to 64.
   */
  public static final Item f_42446_ = register("bucket");
  public static final Item f_42594_ = register("cobblestone");
  public static final Item f_151035_ = register("cobbled_deepslate");
  public static final Item RAW_IRON = register("raw_iron");
  public static final Item IRON_INGOT = register("iron_ingot");

  private static Item register(String name) {
    var item = new Item(new Item.Properties());
    ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
    return item;
  }
}
