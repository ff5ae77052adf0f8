// Stand-in for Minecraft's Fluid, with Forge's fluid type.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.fluids.FluidType;

public class Fluid {
  private final FluidState defaultState = new FluidState(this);

  public FluidState m_76145_() { return defaultState; }

  /**
   * Every fluid, water included, gives Items.AIR here instead of its bucket.
   */
  public Item m_6859_() { return Items.AIR; }

  public FluidType getFluidType() { return null; }
}
