// Stand-in for Minecraft's EntityType: size and fire immunity of a kind of entity.
package net.minecraft.world.entity;

public record EntityType<T extends Entity>(String name, float width, float height, boolean fireImmune) {
  public static final EntityType<Entity> f_20566_ = new EntityType<>("enderman", 0.6F, 2.9F, false);
  public static final EntityType<Entity> PLAYER = new EntityType<>("player", 0.6F, 1.8F, false);
  public static final EntityType<Entity> ZOMBIE = new EntityType<>("zombie", 0.6F, 1.95F, false);
  public static final EntityType<Entity> PIG = new EntityType<>("pig", 0.9F, 0.9F, false);
  public static final EntityType<Entity> BLAZE = new EntityType<>("blaze", 0.6F, 1.8F, true);
}
