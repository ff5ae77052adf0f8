// Stand-in for Minecraft's DamageSources: the level's factory of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
  public DamageSource source(ResourceKey<DamageType> type, Entity direct, Entity causing) {
    return new DamageSource(type, direct, causing);
  }

  public DamageSource m_269233_() { return source(DamageTypes.LAVA, null, null); }

  public DamageSource m_269374_(Entity attacker) { return source(DamageTypes.f_268440_, attacker, attacker); }

  public DamageSource mobAttack(LivingEntity attacker) { return source(DamageTypes.MOB_ATTACK, attacker, attacker); }

  public DamageSource playerAttack(Player attacker) { return source(DamageTypes.PLAYER_ATTACK, attacker, attacker); }
}
