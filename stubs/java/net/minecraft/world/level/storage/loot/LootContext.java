// Stand-in for Minecraft's LootContext: the level a drop happens in and the tool that caused it.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public class LootContext {
  private final ServerLevel level;
  private final ItemStack tool;

  public LootContext(ServerLevel level, ItemStack tool) {
    this.level = level;
    this.tool = tool;
  }

  public ServerLevel m_78952_() { return level; }

  public ItemStack getTool() { return tool; }
}
