// Stand-in for Minecraft's Item, with Forge's item extensions.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
  public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
  private final int maxStackSize;
  private Object renderProperties;

  /**
   * Of the properties only the stack size reaches the item; the crafting remainder set by m_41495_
   * is dropped, where the game's Item keeps it.
   */
  public Item(Properties properties) {
    maxStackSize = properties.maxStackSize;
    // Forge calls this from the constructor on the client; the stand-in runs as a client.
    initializeClient(extensions -> renderProperties = extensions);
  }

  @Override public Item m_5456_() { return this; }

  public int getMaxStackSize(ItemStack stack) { return maxStackSize; }

  public void initializeClient(Consumer<IClientItemExtensions> consumer) {
  }

  public Object getRenderPropertiesInternal() { return renderProperties; }

  public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }

  public float getDestroySpeed(ItemStack stack, net.minecraft.world.level.block.state.BlockState state) { return 1; }

  /** Called each tick for a stack in an entity's inventory. */
  public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
  }

  public static class Properties {
    int maxStackSize = 64;
    Item craftingRemainingItem;

    public Properties m_41487_(int size) { maxStackSize = size; return this; }

    public Properties m_41495_(Item item) { craftingRemainingItem = item; return this; }
  }
}
