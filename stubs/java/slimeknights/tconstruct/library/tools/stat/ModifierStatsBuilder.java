// Stand-in for Tinkers' Construct's ModifierStatsBuilder: stat bonuses are added to the base, then multipliers apply.
package slimeknights.tconstruct.library.tools.stat;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModifierStatsBuilder {
  private final Map<FloatToolStat, float[]> changes = new LinkedHashMap<>();

  void update(FloatToolStat stat, float bonus, float factor) {
    var change = changes.computeIfAbsent(stat, s -> new float[] {0, 1});
    change[0] += bonus;
    change[1] *= factor;
  }

  public Map<FloatToolStat, Float> build(Map<FloatToolStat, Float> base) {
    var stats = new LinkedHashMap<>(base);
    changes.forEach((stat, change) ->
        stats.put(stat, stat.clamp((stats.getOrDefault(stat, stat.defaultValue()) + change[0]) * change[1])));
    return stats;
  }
}
