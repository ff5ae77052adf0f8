// Stand-in for Forge's ModConfig: one registered config file of a mod.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
  public Type getType() { return type; }

  public ForgeConfigSpec getSpec() { return spec; }

  public String getModId() { return modId; }

  public String getFileName() { return fileName; }

  public enum Type { COMMON, CLIENT, SERVER }
}
