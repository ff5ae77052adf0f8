// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Fluids {
  public static final Fluid EMPTY = register("empty", new Fluid());
  /**
   * Minecraft also defines flowing water and lava here.
   */
  public static final FlowingFluid WATER = register("water", new FlowingFluid());

  private static <F extends Fluid> F register(String name, F fluid) {
    ForgeRegistries.FLUIDS.register(new ResourceLocation(name), fluid);
    return fluid;
  }
}
