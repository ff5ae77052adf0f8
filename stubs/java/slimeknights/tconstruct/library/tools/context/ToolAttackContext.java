// Stand-in for Tinkers' Construct's ToolAttackContext: who attacks whom, how charged.
package slimeknights.tconstruct.library.tools.context;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ToolAttackContext {
  private final LivingEntity attacker;
  private final Entity target;
  private final float cooldown;
  private final boolean isExtraAttack;

  public ToolAttackContext(LivingEntity attacker, Entity target, float cooldown, boolean isExtraAttack) {
    this.attacker = attacker;
    this.target = target;
    this.cooldown = cooldown;
    this.isExtraAttack = isExtraAttack;
  }

  public LivingEntity getAttacker() { return attacker; }

  public LivingEntity getLivingTarget() { return target instanceof LivingEntity living ? living : null; }

  public boolean isFullyCharged() { return cooldown > 0.9F; }

  public boolean isExtraAttack() { return isExtraAttack; }
}
