// Stand-in for Minecraft's WorldBorder: a square around a centre.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
  private final double size = 5.9999968E7;

  public boolean m_61937_(BlockPos pos) {
    return pos.m_123341_() + 1 > -size / 2 && pos.m_123341_() < size / 2 && pos.m_123343_() + 1 > -size / 2 && pos.m_123343_() < size / 2;
  }
}
