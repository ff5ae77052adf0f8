// Stand-in for Minecraft's Inventory: main slots, armor and offhand; ticks every stack as the game does.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
  public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
  public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
  public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
  public int selected;
  private final Player player;

  public Inventory(Player player) { this.player = player; }

  /**
   * The game gives an empty stack unless selected is 0 to 8; here any of the 36 slots is read.
   */
  public ItemStack getSelected() { return f_35974_.get(selected); }

  public void tick() {
    for (var compartment : List.of(f_35974_, armor, offhand))
      for (int slot = 0; slot < compartment.size(); slot++)
        if (!compartment.get(slot).m_41619_()) compartment.get(slot).inventoryTick(player.m_20193_(), player, slot, selected == slot);
  }
}
