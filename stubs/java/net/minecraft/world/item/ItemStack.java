// Stand-in for Minecraft's ItemStack: an item, a count and a tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
  public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
  private final Item item;
  private int count;
  private CompoundTag tag;

  public ItemStack(ItemLike item) { this(item, 1); }

  public ItemStack(ItemLike item, int count) {
    this.item = item == null ? null : item.m_5456_();
    this.count = count;
  }

  public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

  public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }

  public boolean m_204117_(TagKey<Item> tag) { return tag.contains(ForgeRegistries.ITEMS.getKey(m_41720_())); }

  public boolean m_150930_(Item other) { return m_41720_() == other; }

  public int m_41613_() { return m_41619_() ? 0 : count; }

  public void m_41764_(int count) { this.count = count; }

  public void m_41769_(int amount) { count += amount; }

  public int m_41741_() { return m_41720_().getMaxStackSize(this); }

  public ItemStack m_41777_() {
    if (m_41619_()) return f_41583_;
    var copy = new ItemStack(item, count);
    if (tag != null) copy.tag = tag.copy();
    return copy;
  }

  public CompoundTag m_41784_() {
    if (tag == null) tag = new CompoundTag();
    return tag;
  }

  public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
    if (!m_41619_()) item.m_6883_(this, level, entity, slot, selected);
  }

  @Override public String toString() { return m_41613_() + " " + ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
