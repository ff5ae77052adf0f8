// Stand-in for Tinkers' Construct's StatsNBT: a tool's built stats, defaults where unset.
package slimeknights.tconstruct.library.tools.nbt;

import net.minecraft.nbt.CompoundTag;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;

public record StatsNBT(CompoundTag tag) {
  public float getFloat(FloatToolStat stat) {
    var key = stat.name().toString();
    return tag.contains(key) ? tag.getFloat(key) : stat.defaultValue();
  }

  public int getInt(FloatToolStat stat) { return (int) getFloat(stat); }
}
