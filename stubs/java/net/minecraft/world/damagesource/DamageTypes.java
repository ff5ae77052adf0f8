// Stand-in for Minecraft's DamageTypes: the damage type keys the mod and its runs use.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
  /**
   * The game keeps this registry key in Registries.DAMAGE_TYPE; its DamageTypes has no such field.
   */
  public static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("damage_type"));
  public static final ResourceKey<DamageType> f_268440_ = key("thorns");
  public static final ResourceKey<DamageType> LAVA = key("lava");
  public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
  public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
  public static final ResourceKey<DamageType> ARROW = key("arrow");
  public static final ResourceKey<DamageType> FALL = key("fall");
  public static final ResourceKey<DamageType> EXPLOSION = key("explosion");
  public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("fell_out_of_world");

  private static ResourceKey<DamageType> key(String name) {
    return ResourceKey.m_135785_(REGISTRY, new ResourceLocation(name));
  }
}
