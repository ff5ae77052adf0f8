/*
 * Armor item on the Tinkers' Construct modifiable armor base that keeps one packed RGB color,
 * draws with the iron armor texture, and leaves tinting with that color to LegacyArmorRendering.
 */
package com.telvazo.taiga;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ArmorItem;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import slimeknights.tconstruct.library.tools.definition.ModifiableArmorMaterial;
import slimeknights.tconstruct.library.tools.item.armor.ModifiableArmorItem;

public final class LegacyArmorItem extends ModifiableArmorItem {
    /**
     * Packed as 0xRRGGBB; the top byte is never read.
     */
    public final int color;

    public LegacyArmorItem(ModifiableArmorMaterial material, ArmorItem.Type type, int color) {
        super(material, type, Platform.itemProperties().m_41487_(1));
        this.color = color;
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Leggings take layer 2 and every other slot takes layer 1, so a helmet gets
        // iron_layer_1.png; the type argument is ignored.
        return "minecraft:textures/models/armor/iron_layer_" + (slot == EquipmentSlot.LEGS ? "2" : "1") + ".png";
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(LegacyArmorRendering.properties());
    }
}
