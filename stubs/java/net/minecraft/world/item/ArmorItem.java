// Stand-in for Minecraft's ArmorItem and its Type.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
  private final Type type;

  /**
   * The material is dropped, so these items give no armor points, unlike the game's.
   */
  public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
    super(properties);
    this.type = type;
  }

  public Type getType() { return type; }

  public EquipmentSlot getEquipmentSlot() { return type.getSlot(); }

  public enum Type {
    HELMET(EquipmentSlot.HEAD, "helmet"),
    CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
    LEGGINGS(EquipmentSlot.LEGS, "leggings"),
    BOOTS(EquipmentSlot.FEET, "boots");

    private final EquipmentSlot slot;
    private final String name;

    Type(EquipmentSlot slot, String name) {
      this.slot = slot;
      this.name = name;
    }

    public EquipmentSlot getSlot() { return slot; }

    public String getName() { return name; }
  }
}
