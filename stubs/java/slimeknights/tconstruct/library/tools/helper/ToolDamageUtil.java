// Stand-in for Tinkers' Construct's ToolDamageUtil: wearing and repairing tools through the TOOL_DAMAGE hooks.
package slimeknights.tconstruct.library.tools.helper;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public final class ToolDamageUtil {
  /** Wears the tool by the amount the modifiers leave; true if it broke. Creative players wear nothing. */
  public static boolean damage(IToolStackView tool, int amount, LivingEntity holder) {
    if (amount <= 0 || tool.isBroken() || holder instanceof Player player && player.m_150110_().f_35937_) return false;
    for (var entry : tool.getModifierList())
      amount = entry.getHook(ModifierHooks.TOOL_DAMAGE).onDamageTool(tool, entry, amount, holder);
    if (amount <= 0) return false;
    tool.setDamage(tool.getDamage() + amount);
    return tool.getDamage() >= tool.getStats().getInt(ToolStats.DURABILITY);
  }

  public static void repair(IToolStackView tool, int amount) {
    if (amount > 0 && tool.getDamage() > 0) tool.setDamage(Math.max(0, tool.getDamage() - amount));
  }
}
