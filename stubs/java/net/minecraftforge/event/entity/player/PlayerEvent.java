// Stand-in for Forge's PlayerEvent and BreakSpeed.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerEvent extends LivingEvent {
  private final Player player;

  public PlayerEvent(Player player) {
    super(player);
    this.player = player;
  }

  @Override public Player getEntity() { return player; }

  @Cancelable
  public static class BreakSpeed extends PlayerEvent {
    private final BlockState state;
    private float newSpeed;

    /**
     * The position and original speed are not kept, unlike Forge, which exposes them through
     * getPosition and getOriginalSpeed.
     */
    public BreakSpeed(Player player, BlockState state, float originalSpeed, BlockPos pos) {
      super(player);
      this.state = state;
      this.newSpeed = originalSpeed;
    }

    public BlockState getState() { return state; }

    public float getNewSpeed() { return newSpeed; }

    public void setNewSpeed(float speed) { newSpeed = speed; }
  }
}
