// Stand-in for Tinkers' Construct's ToolStack: modifiers, damage, stats, slots and persistent data kept in the stack's tag.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.item.IModifiable;
import slimeknights.tconstruct.library.tools.stat.ModifierStatsBuilder;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public final class ToolStack implements IToolStackView {
  private final ItemStack stack;

  private ToolStack(ItemStack stack) { this.stack = stack; }

  public static ToolStack from(ItemStack stack) { return new ToolStack(stack); }

  private CompoundTag child(String key) {
    var tag = stack.m_41784_();
    if (!tag.contains(key)) tag.put(key, new CompoundTag());
    return tag.getCompound(key);
  }

  @Override public Item getItem() { return stack.m_41720_(); }

  public ToolDefinition getDefinition() {
    return getItem() instanceof IModifiable modifiable ? modifiable.getToolDefinition() : ToolDefinition.EMPTY;
  }

  @Override public List<ModifierEntry> getModifierList() {
    var modifiers = child("tic_modifiers");
    var list = new ArrayList<ModifierEntry>();
    // Entries come in the tag's key order, with no sorting. Tinkers' Construct sorts a tool's
    // modifiers by priority, and that order is the order in which their hooks run.
    for (var id : modifiers.getAllKeys()) list.add(new ModifierEntry(new ModifierId(new ResourceLocation(id)), modifiers.getInt(id)));
    return list;
  }

  public int getModifierLevel(ModifierId id) { return child("tic_modifiers").getInt(id.toString()); }

  /** Adds levels of a modifier, then rebuilds the stats, as applying a modifier does. */
  public void addModifier(ModifierId id, int level) {
    var modifiers = child("tic_modifiers");
    modifiers.putInt(id.toString(), modifiers.getInt(id.toString()) + level);
    rebuildStats();
  }

  @Override public ModDataNBT getPersistentData() { return new ModDataNBT(child("tic_persistent_data")); }

  public ToolDataNBT getVolatileData() { return new ToolDataNBT(child("tic_volatile_data")); }

  /**
   * Only the volatile slot count is read here. Tinkers' Construct also adds the slots kept in
   * persistent data, where spent slots are taken off.
   */
  public int getFreeSlots(SlotType type) { return getVolatileData().getSlots(type); }

  @Override public StatsNBT getStats() { return new StatsNBT(child("tic_stats")); }

  @Override public int getDamage() { return stack.m_41784_().getInt("tic_damage"); }

  /** Clamped between 0 and the durability; at the durability the tool is broken. */
  @Override public void setDamage(int damage) {
    stack.m_41784_().putInt("tic_damage", Math.max(0, Math.min(damage, getStats().getInt(ToolStats.DURABILITY))));
  }

  @Override public boolean isBroken() { return getDamage() >= getStats().getInt(ToolStats.DURABILITY); }

  /** Starts from the definition's base stats and slots and runs the modifiers' volatile data and stat hooks; nothing without definition data. */
  public void rebuildStats() {
    var definition = getDefinition();
    if (!definition.isDataLoaded()) return;
    var volatileTag = new CompoundTag();
    var volatileData = new ToolDataNBT(volatileTag);
    for (var type : List.of(SlotType.UPGRADE, SlotType.DEFENSE, SlotType.ABILITY)) volatileData.addSlots(type, definition.getStartingSlots(type));
    var builder = new ModifierStatsBuilder();
    for (var entry : getModifierList()) {
      entry.getHook(ModifierHooks.VOLATILE_DATA).addVolatileData(this, entry, volatileData);
      entry.getHook(ModifierHooks.TOOL_STATS).addToolStats(this, entry, builder);
    }
    var statsTag = new CompoundTag();
    builder.build(definition.getBaseStats()).forEach((stat, value) -> statsTag.putFloat(stat.name().toString(), value));
    stack.m_41784_().put("tic_volatile_data", volatileTag);
    stack.m_41784_().put("tic_stats", statsTag);
  }
}
