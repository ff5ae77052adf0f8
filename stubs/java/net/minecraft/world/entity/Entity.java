// Stand-in for Minecraft's Entity: position, rotation, fire, air, ticks and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
  private final EntityType<?> type;
  private final Level level;
  private final RandomSource random = RandomSource.create();
  private final CompoundTag persistentData = new CompoundTag();
  public int f_19797_;
  public float f_19789_;
  private double x, y, z;
  private float yRot, xRot;
  private int remainingFireTicks;
  private int airSupply = 300;
  private boolean shiftKeyDown;
  private Vec3 deltaMovement = Vec3.ZERO;

  public Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.level = level;
  }

  public Level m_20193_() { return level; }

  public boolean m_6084_() { return true; }

  public boolean m_5825_() { return type.fireImmune(); }

  public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }

  public int getRemainingFireTicks() { return remainingFireTicks; }

  public boolean m_6469_(DamageSource source, float amount) { return false; }

  public DamageSources m_269291_() { return level.damageSources(); }

  public EntityType<?> m_6095_() { return type; }

  public void moveTo(double x, double y, double z, float yRot, float xRot) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.yRot = yRot;
    this.xRot = xRot;
  }

  public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

  public Vec3 m_20182_() { return new Vec3(x, y, z); }

  public Vec3 m_20154_() {
    double pitch = xRot * Math.PI / 180, yaw = -yRot * Math.PI / 180;
    return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
  }

  public AABB m_20191_() {
    double half = type.width() / 2;
    return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
  }

  public float m_146908_() { return yRot; }

  public float m_146909_() { return xRot; }

  public boolean m_6144_() { return shiftKeyDown; }

  public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

  public Iterable<ItemStack> m_20158_() { return List.of(); }

  /**
   * Every type's eyes sit at 0.85 of its height here, while the game sets eye height per type,
   * 1.62 for a standing player.
   */
  public double getEyeY() { return y + type.height() * 0.85; }

  public boolean m_5842_() {
    return level.m_6425_(new BlockPos((int) Math.floor(x), (int) Math.floor(getEyeY()), (int) Math.floor(z))).getType() == Fluids.WATER;
  }

  public int m_20146_() { return airSupply; }

  public void m_20301_(int air) { airSupply = air; }

  public int m_6062_() { return 300; }

  public RandomSource m_217043_() { return random; }

  public CompoundTag getPersistentData() { return persistentData; }

  public Vec3 getDeltaMovement() { return deltaMovement; }

  public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

  /** One game tick: burning counts down. */
  public void tick() {
    // Only the fire countdown runs here: unlike the game, burning deals no damage and the motion
    // that was set never moves the position.
    if (remainingFireTicks > 0) remainingFireTicks--;
  }
}
