// Stand-in for Minecraft's DamageType: damage types are known by their keys in DamageTypes.
package net.minecraft.world.damagesource;

public final class DamageType {
  private DamageType() {}
}
