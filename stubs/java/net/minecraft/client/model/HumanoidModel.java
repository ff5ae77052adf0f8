// Stand-in for Minecraft's HumanoidModel: rendering is not rebuilt; the model records the colour it is drawn with.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends Model {
  public float[] drawnColour;

  public HumanoidModel() { super(RenderType::m_110458_); }

  @Override public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
    drawnColour = new float[] {red, green, blue, alpha};
  }
}
