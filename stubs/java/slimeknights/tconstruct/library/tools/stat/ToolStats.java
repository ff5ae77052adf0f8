// Stand-in for Tinkers' Construct's ToolStats: the stats the mod and the armor definitions use.
package slimeknights.tconstruct.library.tools.stat;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class ToolStats {
  public static final FloatToolStat DURABILITY = stat("durability", 1, 1);
  public static final FloatToolStat ATTACK_DAMAGE = stat("attack_damage", 0, 0);
  public static final FloatToolStat ATTACK_SPEED = stat("attack_speed", 1, 0);
  public static final FloatToolStat MINING_SPEED = stat("mining_speed", 1, 0.1F);
  public static final FloatToolStat ARMOR = stat("armor", 0, 0);
  public static final FloatToolStat ARMOR_TOUGHNESS = stat("armor_toughness", 0, 0);
  public static final FloatToolStat KNOCKBACK_RESISTANCE = stat("knockback_resistance", 0, 0);
  /**
   * Only these seven stats exist here, while Tinkers' Construct registers many more, so
   * getToolStat throws for names the mod would know.
   */
  private static final List<FloatToolStat> ALL = List.of(DURABILITY, ATTACK_DAMAGE, ATTACK_SPEED, MINING_SPEED, ARMOR, ARMOR_TOUGHNESS, KNOCKBACK_RESISTANCE);

  private static FloatToolStat stat(String name, float defaultValue, float min) {
    return new FloatToolStat(new ResourceLocation("tconstruct", name), defaultValue, min, 1024 * 1024);
  }

  public static FloatToolStat getToolStat(ResourceLocation name) {
    return ALL.stream().filter(stat -> stat.name().equals(name)).findFirst()
        .orElseThrow(() -> new IllegalArgumentException("Unknown tool stat " + name));
  }
}
