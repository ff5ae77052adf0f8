// Stand-in for Minecraft's MobEffects: the effects the mod applies.
package net.minecraft.world.effect;

/**
 * Ten unregistered effects only; the game registers its full set.
 */
public final class MobEffects {
  public static final MobEffect f_19596_ = new MobEffect("speed");
  public static final MobEffect f_19597_ = new MobEffect("slowness");
  public static final MobEffect f_19600_ = new MobEffect("strength");
  public static final MobEffect f_19606_ = new MobEffect("resistance");
  public static final MobEffect f_19610_ = new MobEffect("blindness");
  public static final MobEffect f_19611_ = new MobEffect("night_vision");
  public static final MobEffect f_19613_ = new MobEffect("weakness");
  public static final MobEffect f_19614_ = new MobEffect("poison");
  public static final MobEffect f_19615_ = new MobEffect("wither");
  public static final MobEffect f_19619_ = new MobEffect("glowing");
}
