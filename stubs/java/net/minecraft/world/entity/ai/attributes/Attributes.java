// Stand-in for Minecraft's Attributes, with the game's defaults and ranges.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
  public static final Attribute f_22276_ = new Attribute(20, 1, 1024);
  public static final Attribute f_22278_ = new Attribute(0, 0, 1);
  public static final Attribute f_22279_ = new Attribute(0.7, 0, 1024);
  public static final Attribute ARMOR = new Attribute(0, 0, 30);
}
