// Stand-in for Forge's RegisterColorHandlersEvent (client, mod bus).
package net.minecraftforge.client.event;

import net.minecraft.client.color.item.ItemColors;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {
  /**
   * Lacks Forge's register(ItemColor, ItemLike...) method.
   */
  public static class Item extends RegisterColorHandlersEvent {
    private final ItemColors itemColors;

    public Item(ItemColors itemColors) { this.itemColors = itemColors; }

    public ItemColors getItemColors() { return itemColors; }
  }
}
