// Stand-in for Tinkers' Construct's ModifierId.
package slimeknights.tconstruct.library.modifiers;

import net.minecraft.resources.ResourceLocation;

public class ModifierId extends ResourceLocation {
  public ModifierId(String namespace, String path) { super(namespace, path); }

  public ModifierId(ResourceLocation id) { super(id.getNamespace(), id.getPath()); }
}
