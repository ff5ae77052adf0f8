// Stand-in for Minecraft's LivingEntity: health, attributes, effects and equipment, with Forge's living events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LivingEntity extends Entity {
  private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
  private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
  private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
  private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
  private float health;
  private boolean dead;

  public LivingEntity(EntityType<?> type, Level level) {
    super(type, level);
    for (var attribute : List.of(Attributes.f_22276_, Attributes.f_22278_, Attributes.f_22279_, Attributes.ARMOR))
      attributes.put(attribute, new AttributeInstance(attribute));
    health = m_21233_();
  }

  public float m_21223_() { return health; }

  public float m_21233_() { return (float) attributes.get(Attributes.f_22276_).getValue(); }

  public void m_21153_(float value) { health = Math.max(0, Math.min(m_21233_(), value)); }

  public void m_5634_(float amount) {
    if (health > 0) m_21153_(health + amount);
  }

  @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

  public boolean isDeadOrDying() { return health <= 0; }

  public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

  public int m_21230_() { return (int) Math.floor(attributes.get(Attributes.ARMOR).getValue()); }

  public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

  public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

  public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

  @Override public Iterable<ItemStack> m_20158_() {
    var slots = new ArrayList<ItemStack>();
    for (var slot : EquipmentSlot.values()) slots.add(m_6844_(slot));
    return slots;
  }

  public boolean m_7292_(MobEffectInstance effect) {
    var present = effects.get(effect.getEffect());
    if (present == null) {
      effects.put(effect.getEffect(), effect);
      return true;
    }
    return present.update(effect);
  }

  public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

  public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }

  /** Damage as the game deals it: LivingDamageEvent may change or cancel it, and a fall to zero health posts LivingDeathEvent. */
  @Override public boolean m_6469_(DamageSource source, float amount) {
    if (m_20193_().f_46443_ || isDeadOrDying() || m_5825_() && source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268745_)) return false;
    // Unlike the game, no LivingAttackEvent or LivingHurtEvent is posted, and armor, Resistance,
    // absorption and the invulnerability ticks after a hit reduce nothing.
    var event = new LivingDamageEvent(this, source, amount);
    if (MinecraftForge.EVENT_BUS.post(event)) return false;
    if (event.getAmount() > 0) m_21153_(health - event.getAmount());
    if (isDeadOrDying()) die(source);
    return true;
  }

  public void die(DamageSource source) {
    if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
    // Only the flag is set; the game also drops loot and later removes the entity.
    dead = true;
  }

  /** Pushes the entity away, less by its knockback resistance, as the game does. */
  public void knockback(double strength, double x, double z) {
    strength *= 1 - attributes.get(Attributes.f_22278_).getValue();
    if (strength <= 0) return;
    var old = getDeltaMovement();
    var push = new Vec3(x, 0, z).normalize().m_82490_(strength);
    // The vertical push always acts as if on the ground, and Forge's LivingKnockBackEvent is not
    // posted, both unlike the game.
    setDeltaMovement(new Vec3(old.f_82479_ / 2 - push.f_82479_, Math.min(0.4, old.f_82480_ / 2 + strength), old.f_82481_ / 2 - push.f_82481_));
  }

  @Override public void tick() {
    if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
    super.tick();
    // Effects only count down here; the game also applies them each tick, such as poison's damage.
    effects.values().removeIf(effect -> !effect.tick());
    for (var slot : EquipmentSlot.values()) {
      var now = m_6844_(slot);
      var before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
      // Compared by identity, where the game compares stack contents.
      if (now != before) {
        lastEquipment.put(slot, now);
        MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, before, now));
      }
    }
  }
}
