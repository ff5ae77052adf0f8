// Stand-in for Forge's ForgeRegistries: the registries the mod fills, created in the order their register events fire.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;

public final class ForgeRegistries {
  /**
   * Forge holds this as a supplier, creating the registry itself; here it is a plain registry and
   * first in ForgeRegistry.ALL.
   */
  public static final ForgeRegistry<FluidType> FLUID_TYPES = ForgeRegistry.of(Keys.FLUID_TYPES);
  public static final ForgeRegistry<Block> BLOCKS = ForgeRegistry.of("block");
  public static final ForgeRegistry<Fluid> FLUIDS = ForgeRegistry.of("fluid");
  public static final ForgeRegistry<Item> ITEMS = ForgeRegistry.of("item");
  public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = ForgeRegistry.of(Registries.f_279569_);
  public static final ForgeRegistry<Feature<?>> FEATURES = ForgeRegistry.of("worldgen/feature");

  public static final class Keys {
    public static final ResourceKey<Registry<FluidType>> FLUID_TYPES =
        ResourceKey.createRegistryKey(new ResourceLocation("forge", "fluid_type"));
  }
}
