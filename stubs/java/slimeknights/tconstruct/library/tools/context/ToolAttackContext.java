// Stand-in for Tinkers' Construct's ToolAttackContext: who attacks whom, how charged.
package slimeknights.tconstruct.library.tools.context;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public record ToolAttackContext(LivingEntity attacker, Entity target, float cooldown, boolean isExtraAttack) {
  public LivingEntity getAttacker() { return attacker; }

  public LivingEntity getLivingTarget() { return target instanceof LivingEntity living ? living : null; }

  public boolean isFullyCharged() { return cooldown > 0.9F; }
}
