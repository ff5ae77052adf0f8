// Stand-in for Tinkers' Construct's ModuleHook: a named hook with the object used when a module does not register one.
package slimeknights.tconstruct.library.module;

import net.minecraft.resources.ResourceLocation;

public record ModuleHook<T>(ResourceLocation name, Class<T> filter, T defaultInstance) {
  public T getDefaultInstance() { return defaultInstance; }
}
