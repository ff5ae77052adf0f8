// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public final class DamageTypeTags {
  public static final TagKey<DamageType> f_268745_ = create("is_fire");
  public static final TagKey<DamageType> f_268524_ = create("is_projectile");
  public static final TagKey<DamageType> f_268549_ = create("is_fall");
  public static final TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");
  public static final TagKey<DamageType> f_268413_ = create("bypasses_enchantments");
  public static final TagKey<DamageType> f_268415_ = create("is_explosion");

  private static TagKey<DamageType> create(String name) {
    return TagKey.m_203882_(DamageTypes.REGISTRY, new ResourceLocation(name));
  }
}
