// Stand-in for Minecraft's Model: rendering is not rebuilt.
package net.minecraft.client.model;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {
  protected final Function<ResourceLocation, RenderType> renderType;

  public Model(Function<ResourceLocation, RenderType> renderType) { this.renderType = renderType; }

  public abstract void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha);
}
