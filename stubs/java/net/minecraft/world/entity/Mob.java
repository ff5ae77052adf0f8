// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
  public Mob(EntityType<?> type, Level level) { super(type, level); }

  /**
   * Only ArmorItem gets its own slot here; the game also sends shields to OFFHAND.
   */
  public static EquipmentSlot m_147233_(ItemStack stack) {
    return stack.m_41720_() instanceof ArmorItem armor ? armor.getEquipmentSlot() : EquipmentSlot.MAINHAND;
  }
}
