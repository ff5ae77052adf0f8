// Stand-in for Minecraft's Level: blocks, light, time, weather, border, recipes and ticking entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public class Level {
  public final boolean f_46443_;
  private final DimensionType dimensionType;
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  private final Map<BlockPos, Integer> lights = new HashMap<>();
  private final List<Entity> entities = new ArrayList<>();
  private final WorldBorder border = new WorldBorder();
  private final RecipeManager recipes = new RecipeManager();
  private final DamageSources damageSources = new DamageSources();
  private long gameTime;
  private long dayTime;
  private boolean raining;

  public Level(boolean clientSide, DimensionType dimensionType) {
    this.f_46443_ = clientSide;
    this.dimensionType = dimensionType;
  }

  public DimensionType m_6042_() { return dimensionType; }

  public int m_141937_() { return dimensionType.minY(); }

  public int m_151558_() { return dimensionType.minY() + dimensionType.height(); }

  public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

  public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

  /**
   * Flags are ignored and only the map changes: unlike the game, no neighbour updates, block
   * entities or Forge block events follow.
   */
  public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
    if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return false;
    if (state.isAir()) blocks.remove(pos);
    else blocks.put(pos, state);
    if (state.getLightEmission() > 0) lights.put(pos, state.getLightEmission());
    else lights.remove(pos);
    return true;
  }

  public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

  /** One above the highest block of the column that counts for the heightmap, or the bottom. */
  public int m_6924_(Heightmap.Types type, int x, int z) {
    for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
      var state = m_8055_(new BlockPos(x, y, z));
      if (type == Heightmap.Types.WORLD_SURFACE_WG ? !state.isAir() : state.hasCollision() || !state.m_60819_().m_76178_()) return y + 1;
    }
    return m_141937_();
  }

  public boolean m_45527_(BlockPos pos) {
    return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
  }

  public boolean m_46805_(BlockPos pos) { return true; }

  public WorldBorder m_6857_() { return border; }

  public RecipeManager m_7465_() { return recipes; }

  public RegistryAccess m_9598_() { return RegistryAccess.EMPTY; }

  public DamageSources damageSources() { return damageSources; }

  public long m_46467_() { return gameTime; }

  public void setRaining(boolean raining) { this.raining = raining; }

  /** The sky's darkening, 0 at noon to 11 at night, as the game works it out from the time of day and rain. */
  public int getSkyDarken() {
    if (dimensionType.hasFixedTime()) return 0;
    double cycle = dayTime / 24000.0 - 0.25 - Math.floor(dayTime / 24000.0 - 0.25);
    double angle = (cycle * 2 + 0.5 - Math.cos(cycle * Math.PI) / 2) / 3;
    double light = 0.5 + 2 * Math.max(-0.25, Math.min(0.25, Math.cos(angle * 2 * Math.PI)));
    // Rain is fully on or off and thunder is left out; the game fades rain in and darkens more in
    // thunder.
    return (int) ((1 - light * (raining ? 1 - 5.0 / 16 : 1)) * 11);
  }

  public boolean m_46461_() { return !dimensionType.hasFixedTime() && getSkyDarken() < 4; }

  public boolean m_46758_(BlockPos pos) { return raining && m_45527_(pos); }

  /** Sky light less the darkening, or the light of the nearest lit blocks (falling by one a block), whichever is more. */
  public int m_46803_(BlockPos pos) {
    // Sky light is all or nothing here and block light below passes through walls; the game's
    // light spreads under cover and is blocked by solid blocks.
    int sky = dimensionType.f_223549_() && m_45527_(pos) ? 15 - getSkyDarken() : 0;
    int block = 0;
    for (var light : lights.entrySet()) {
      var from = light.getKey();
      int distance = Math.abs(from.m_123341_() - pos.m_123341_()) + Math.abs(from.m_123342_() - pos.m_123342_()) + Math.abs(from.m_123343_() - pos.m_123343_());
      block = Math.max(block, light.getValue() - distance);
    }
    return Math.max(sky, block);
  }

  public boolean m_45756_(Entity entity, AABB box) {
    for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++)
      for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++)
        for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++)
          if (m_8055_(new BlockPos(x, y, z)).hasCollision()) return false;
    return true;
  }

  public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

  /** One game tick: time moves on and each entity ticks, as the server does. */
  public void tick() {
    gameTime++;
    dayTime++;
    for (var entity : List.copyOf(entities)) {
      entity.f_19797_++;
      entity.tick();
    }
  }
}
