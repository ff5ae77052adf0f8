// Stand-in for Minecraft's Player: equipment lives in the inventory, which ticks its items.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class Player extends LivingEntity {
  private final Inventory inventory = new Inventory(this);
  private final Abilities abilities = new Abilities();

  public Player(Level level) {
    super(EntityType.PLAYER, level);
    m_21051_(Attributes.f_22279_).setBaseValue(0.1);
  }

  public Inventory m_150109_() { return inventory; }

  public Abilities m_150110_() { return abilities; }

  @Override public ItemStack m_6844_(EquipmentSlot slot) {
    return switch (slot) {
      case MAINHAND -> inventory.getSelected();
      case OFFHAND -> inventory.offhand.get(0);
      default -> inventory.armor.get(slot.ordinal() - 2);
    };
  }

  @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    switch (slot) {
      case MAINHAND -> inventory.f_35974_.set(inventory.selected, stack);
      case OFFHAND -> inventory.offhand.set(0, stack);
      default -> inventory.armor.set(slot.ordinal() - 2, stack);
    }
  }

  /** The held item's speed on the block, as Forge's BreakSpeed listeners leave it; -1 when one cancels. */
  public float getDigSpeed(BlockState state, BlockPos pos) {
    // Efficiency, Haste, Mining Fatigue and the underwater and off-ground slowdowns, which the
    // game applies before posting, are left out here.
    var event = new PlayerEvent.BreakSpeed(this, state, m_21205_().m_41720_().getDestroySpeed(m_21205_(), state), pos);
    return MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getNewSpeed();
  }

  @Override public void tick() {
    super.tick();
    inventory.tick();
  }
}
