// Stand-in for Blaze3D's PoseStack: rendering is not rebuilt.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
