// Stand-in for Minecraft's MobEffectInstance: an effect with duration, amplifier and display flags.
package net.minecraft.world.effect;

public class MobEffectInstance {
  private final MobEffect effect;
  private int duration;
  private int amplifier;

  public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

  public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
    this(effect, duration, amplifier, ambient, visible, visible);
  }

  public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
    this.effect = effect;
    this.duration = duration;
    this.amplifier = amplifier;
  }

  public MobEffect getEffect() { return effect; }

  public int getDuration() { return duration; }

  /** As the game merges a new instance into a present one: a higher amplifier replaces, the same one extends. */
  public boolean update(MobEffectInstance other) {
    var changed = false;
    if (other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration) {
      amplifier = other.amplifier;
      duration = other.duration;
      changed = true;
    }
    return changed;
  }

  /** One tick; false once it has run out. */
  public boolean tick() { return --duration > 0; }
}
