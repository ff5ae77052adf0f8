// Stand-in for Tinkers' Construct's FloatToolStat: a numeric tool stat with its default and bounds.
package slimeknights.tconstruct.library.tools.stat;

import net.minecraft.resources.ResourceLocation;

public record FloatToolStat(ResourceLocation name, float defaultValue, float min, float max) {
  public void add(ModifierStatsBuilder builder, double amount) { builder.update(this, (float) amount, 1); }

  public void multiply(ModifierStatsBuilder builder, double factor) { builder.update(this, 0, (float) factor); }

  public float clamp(float value) { return Math.max(min, Math.min(max, value)); }
}
