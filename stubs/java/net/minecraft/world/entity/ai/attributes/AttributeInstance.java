// Stand-in for Minecraft's AttributeInstance: a base value and modifiers, combined as the game does.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
  private final Attribute attribute;
  private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
  private double baseValue;

  public AttributeInstance(Attribute attribute) {
    this.attribute = attribute;
    this.baseValue = attribute.getDefaultValue();
  }

  public void setBaseValue(double value) { baseValue = value; }

  public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

  public void m_22118_(AttributeModifier modifier) {
    if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
  }

  public void m_22120_(UUID id) { modifiers.remove(id); }

  /**
   * Recomputed on every call, where the game caches the value until the base or a modifier
   * changes.
   */
  public double getValue() {
    var base = baseValue;
    for (var m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) base += m.m_22218_();
    var value = base;
    for (var m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.m_22218_();
    for (var m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1 + m.m_22218_();
    return attribute.sanitizeValue(value);
  }
}
