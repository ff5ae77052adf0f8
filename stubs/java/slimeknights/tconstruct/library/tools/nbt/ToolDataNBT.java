// Stand-in for Tinkers' Construct's ToolDataNBT: the volatile data rebuilt with the stats, slots included.
package slimeknights.tconstruct.library.tools.nbt;

import net.minecraft.nbt.CompoundTag;
import slimeknights.tconstruct.library.tools.SlotType;

public class ToolDataNBT extends ModDataNBT {
  public ToolDataNBT(CompoundTag tag) { super(tag); }

  public int getSlots(SlotType type) { return tag.getInt("slots." + type.name()); }

  public void addSlots(SlotType type, int count) { tag.putInt("slots." + type.name(), getSlots(type) + count); }
}
