// Stand-in for Minecraft's RegistryAccess: handed to recipes, which need nothing from it here.
package net.minecraft.core;

public final class RegistryAccess {
  public static final RegistryAccess EMPTY = new RegistryAccess();
}
