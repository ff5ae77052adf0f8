/*
 * Client-only mod-bus subscriber that colors LegacyArmorItem pieces with their packed color in two
 * ways: a color handler for each item, and client extensions that return a shared TintedModel
 * which scales the vanilla armor model's color channels. Each getGenericArmorModel call overwrites
 * the shared base and color before returning it.
 */
package com.telvazo.taiga;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Taiga.ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class LegacyArmorRendering {
    private static final TintedModel MODEL = new TintedModel();

    private LegacyArmorRendering() {
    }

    @SubscribeEvent
    public static void colors(RegisterColorHandlersEvent.Item event) {
        // Only registered items that are LegacyArmorItem get a handler, and each handler returns
        // that item's own color.
        Taiga.ITEMS.getEntries().forEach(entry -> {
            if (entry.get() instanceof LegacyArmorItem armor) {
                // The tint index is ignored, so every tinted layer gets the same color.
                event.getItemColors().m_92689_((stack, tint) -> armor.color, armor);
            }
        });
    }

    public static IClientItemExtensions properties() {
        return new IClientItemExtensions() {
            public Model getGenericArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                // Assumes the stack's item is a LegacyArmorItem, or the cast throws; rendering
                // uses whatever the latest call stored.
                MODEL.base = original; MODEL.color = ((LegacyArmorItem) stack.m_41720_()).color; return MODEL;
            }
        };
    }

    /** Wraps the vanilla armor model and tints it with the item's color. */
    private static final class TintedModel extends Model {
        private HumanoidModel<?> base; private int color;
        private TintedModel() { super(RenderType::m_110458_); }
        public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
            // Draws nothing until a base model has been set.
            if (base == null) return;
            // Example: color 0xFF8000 keeps red whole, scales green by 128/255 (about 0.502) and
            // zeroes blue.
            base.m_7695_(poseStack, buffer, light, overlay, red * (color >> 16 & 0xff) / 255.0F, green * (color >> 8 & 0xff) / 255.0F, blue * (color & 0xff) / 255.0F, alpha);
        }
    }
}
