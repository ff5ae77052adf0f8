// Stand-in for Minecraft's DimensionType: fixed time, sky light and height limits.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasFixedTime, boolean f_223549_, int minY, int height) {
  public static final DimensionType OVERWORLD = new DimensionType(false, true, -64, 384);
  public static final DimensionType END = new DimensionType(true, false, 0, 256);
}
