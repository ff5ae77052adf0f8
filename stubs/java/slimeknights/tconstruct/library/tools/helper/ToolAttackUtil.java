// Stand-in for Tinkers' Construct's ToolAttackUtil: a melee attack with a tool, through its modifiers' melee hooks.
package slimeknights.tconstruct.library.tools.helper;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public final class ToolAttackUtil {
  /** Damage from the stat and MELEE_DAMAGE hooks, scaled by the cooldown; knockback from MELEE_HIT; then the hit, the after-hit hooks and one wear. */
  public static boolean attackEntity(ItemStack stack, LivingEntity attacker, Entity target, float cooldown, boolean isExtraAttack) {
    var tool = ToolStack.from(stack);
    if (tool.isBroken()) return false;
    var context = new ToolAttackContext(attacker, target, cooldown, isExtraAttack);
    var baseDamage = tool.getStats().getFloat(ToolStats.ATTACK_DAMAGE);
    var damage = baseDamage;
    for (var entry : tool.getModifierList())
      damage = entry.getHook(ModifierHooks.MELEE_DAMAGE).getMeleeDamage(tool, entry, context, baseDamage, damage);
    // Critical hits are never checked here. Tinkers' Construct raises the damage of a critical
    // hit.
    damage *= 0.2F + cooldown * cooldown * 0.8F;
    var knockback = 0F;
    for (var entry : tool.getModifierList())
      knockback = entry.getHook(ModifierHooks.MELEE_HIT).beforeMeleeHit(tool, entry, context, damage, 0, knockback);
    var living = context.getLivingTarget();
    var healthBefore = living == null ? 0 : living.m_21223_();
    var sources = attacker.m_269291_();
    if (!target.m_6469_(attacker instanceof Player player ? sources.playerAttack(player) : sources.mobAttack(attacker), damage)) return false;
    if (living != null && knockback > 0) {
      var yaw = attacker.m_146908_() * Math.PI / 180;
      living.knockback(knockback * 0.5, Math.sin(yaw), -Math.cos(yaw));
    }
    var dealt = living == null ? damage : healthBefore - living.m_21223_();
    for (var entry : tool.getModifierList()) entry.getHook(ModifierHooks.MELEE_HIT).afterMeleeHit(tool, entry, context, dealt);
    ToolDamageUtil.damage(tool, 1, attacker);
    return true;
  }
}
