// Stand-in for Tinkers' Construct's ModifierManager: the registry of modifiers.
package slimeknights.tconstruct.library.modifiers;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public final class ModifierManager {
  public static final ForgeRegistry<Modifier> REGISTRY = ForgeRegistry.of("tconstruct:modifiers");

  public static Modifier getValue(ResourceLocation id) { return REGISTRY.getValue(id); }
}
