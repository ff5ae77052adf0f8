// Stand-in for Forge's IClientItemExtensions: an item's client render hooks.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
  IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

  static IClientItemExtensions of(Item item) {
    return item.getRenderPropertiesInternal() instanceof IClientItemExtensions e ? e : DEFAULT;
  }

  /**
   * Always returns original; Forge's default first asks getHumanoidArmorModel for a replacement.
   */
  default Model getGenericArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
    return original;
  }
}
