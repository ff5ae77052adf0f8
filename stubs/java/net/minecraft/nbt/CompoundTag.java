// Stand-in for Minecraft's CompoundTag: named values, nested tags kept in insertion order.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
  /**
   * Insertion order is kept, unlike Minecraft's tag, whose HashMap has no fixed key order.
   */
  private final Map<String, Object> values = new LinkedHashMap<>();

  public void m_128356_(String key, long value) { values.put(key, value); }

  public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }

  public void m_128359_(String key, String value) { values.put(key, value); }

  public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

  public void putInt(String key, int value) { values.put(key, value); }

  public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

  public void putFloat(String key, float value) { values.put(key, value); }

  public float getFloat(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0F; }

  public void put(String key, CompoundTag tag) { values.put(key, tag); }

  /** A missing or other-typed value gives a new empty tag that is not attached. */
  public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

  public boolean contains(String key) { return values.containsKey(key); }

  public void remove(String key) { values.remove(key); }

  public Set<String> getAllKeys() { return values.keySet(); }

  public CompoundTag copy() {
    var copy = new CompoundTag();
    values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag t ? t.copy() : value));
    return copy;
  }

  /**
   * Prints Java map text, not Minecraft's SNBT.
   */
  @Override public String toString() { return values.toString(); }
}
