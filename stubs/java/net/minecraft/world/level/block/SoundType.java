// Stand-in for Minecraft's SoundType: block sounds are known by identity.
package net.minecraft.world.level.block;

public final class SoundType {
  public static final SoundType f_56742_ = new SoundType();
  public static final SoundType f_154677_ = new SoundType();
}
