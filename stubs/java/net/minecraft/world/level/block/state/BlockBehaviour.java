// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
  protected final Properties properties;

  protected BlockBehaviour(Properties properties) { this.properties = properties; }

  /** Called each tick while an entity overlaps the block. */
  public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
  }

  public static class Properties {
    public float destroyTime;
    public float explosionResistance;
    public ToIntFunction<BlockState> lightEmission = state -> 0;
    public boolean requiresCorrectToolForDrops;
    public boolean hasCollision = true;
    public boolean liquid;
    public boolean replaceable;
    public boolean noLootTable;
    public SoundType soundType = SoundType.f_56742_;

    public static Properties m_284310_() { return new Properties(); }

    public Properties m_278788_() { liquid = true; return this; }

    public Properties m_280170_() { replaceable = true; return this; }

    /**
     * The game's version also stops the block occluding; here only hasCollision is cleared.
     */
    public Properties m_60910_() { hasCollision = false; return this; }

    public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

    public Properties m_60913_(float destroyTime, float explosionResistance) {
      this.destroyTime = destroyTime;
      this.explosionResistance = Math.max(0, explosionResistance);
      return this;
    }

    public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }

    /**
     * In the game this points the block's drops at the empty loot table; here it only sets a flag.
     */
    public Properties m_222994_() { noLootTable = true; return this; }

    public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }

    public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
  }
}
