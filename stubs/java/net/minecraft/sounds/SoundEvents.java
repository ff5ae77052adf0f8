// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
  public static final SoundEvent f_11783_ = new SoundEvent(new ResourceLocation("item.bucket.fill_lava"));
  public static final SoundEvent f_11780_ = new SoundEvent(new ResourceLocation("item.bucket.empty_lava"));
  public static final SoundEvent f_11677_ = new SoundEvent(new ResourceLocation("item.armor.equip_iron"));
}
