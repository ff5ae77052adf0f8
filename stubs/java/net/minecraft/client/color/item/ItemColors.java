// Stand-in for Minecraft's ItemColors: the colour handler of each item.
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
  private final Map<Item, ItemColor> colors = new HashMap<>();

  public void m_92689_(ItemColor color, ItemLike... items) {
    for (var item : items) colors.put(item.m_5456_(), color);
  }

  /** The tint of a layer, or -1 (no tint) when the item has no handler. */
  public int getColor(ItemStack stack, int tintIndex) {
    var color = colors.get(stack.m_41720_());
    return color == null ? -1 : color.getColor(stack, tintIndex);
  }
}
