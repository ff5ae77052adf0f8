// Stand-in for Tinkers' Construct's ModDataNBT: values kept on a tool under namespaced keys.
package slimeknights.tconstruct.library.tools.nbt;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class ModDataNBT {
  protected final CompoundTag tag;

  public ModDataNBT(CompoundTag tag) { this.tag = tag; }

  public int getInt(ResourceLocation key) { return tag.getInt(key.toString()); }

  public void putInt(ResourceLocation key, int value) { tag.putInt(key.toString(), value); }

  public float getFloat(ResourceLocation key) { return tag.getFloat(key.toString()); }

  public void putFloat(ResourceLocation key, float value) { tag.putFloat(key.toString(), value); }
}
