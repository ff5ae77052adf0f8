/*
 * Applies this mod's traits through four event handlers, all acting on the player's tool returned
 * by held. Enemy kills grow the souleater counter and damage bonus kept in the tool's persistent
 * data, and reviving adds healing and repair. Dropped experience is scaled by diffuse and then
 * dissolving. A qualifying main-hand right-click with ported moves the player along the look
 * direction, limited by a per-player cooldown. Tooltips show the stored soul values.
 */
package com.telvazo.taiga;

import java.util.Locale;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public final class TraitEvents {
    private static final Random RANDOM = new Random();
    private static final String TELEPORT_TIME = "taiga:next_teleport";

    /**
     * Returns null for stacks outside the modifiable tag and for broken tools, so each handler
     * needs only one null check.
     */
    private static ToolStack held(Player player) {
        ItemStack stack = player.m_21205_();
        if (!stack.m_204117_(TinkerTags.Items.MODIFIABLE))
            return null;
        ToolStack tool = ToolStack.from(stack);
        return tool.isBroken() ? null : tool;
    }

    /**
     * Looks up the modifier whose id is the trait id under Taiga.ID; a result of zero is treated
     * as the tool lacking that trait.
     */
    private static int level(ToolStack tool, Trait trait) {
        return tool.getModifierLevel(new ModifierId(Taiga.ID, trait.id));
    }

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        // Continues only when both source accessors give the same server player and the dead
        // entity is an Enemy.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)
                || event.getSource().m_7640_() != player
                || !(event.getEntity() instanceof Enemy))
            return;
        ToolStack tool = held(player);
        if (tool == null)
            return;
        int souls = level(tool, Trait.SOULEATER);
        if (souls > 0) {
            int count = tool.getPersistentData().getInt(TraitLogic.SOULS);
            // The kill counter stops at Integer.MAX_VALUE instead of wrapping negative.
            tool.getPersistentData().putInt(TraitLogic.SOULS, count == Integer.MAX_VALUE ? count : count + 1);
            float bonus = tool.getPersistentData().getFloat(TraitLogic.SOUL_DAMAGE);
            // The gain is the entity's m_21233_ value divided by healthDivisor, capped by
            // gainPerKillCap, and the stored total is capped by damageCapPerLevel. For example,
            // with divisor 20, a gain cap of 1 and a value of 30, the gain is min(1, 1.5) = 1.
            float increase = Math.min(TraitTuning.f("tools.souleater.gainPerKillCap"),
                    event.getEntity().m_21233_() / TraitTuning.f("tools.souleater.healthDivisor"));
            tool.getPersistentData().putFloat(TraitLogic.SOUL_DAMAGE,
                    Math.min(TraitTuning.f("tools.souleater.damageCapPerLevel"), bonus + increase));
        }
        int reviving = level(tool, Trait.REVIVING);
        if (reviving > 0) {
            player.m_5634_(TraitTuning.f("tools.reviving.healPerLevel") * reviving);
            // Repair per level is the larger of minimumRepair and the truncated durability times
            // repairRatioPerLevel, so low-durability tools still get the minimum. For example,
            // durability 100, ratio 0.05 and minimum 10 give max(10, 5) = 10, and level 2 doubles
            // that to 20.
            TraitLogic.repair(tool, Math.max(TraitTuning.i("tools.reviving.minimumRepair"),
                    (int) (tool.getStats().getInt(ToolStats.DURABILITY)
                            * TraitTuning.f("tools.reviving.repairRatioPerLevel")))
                    * reviving);
        }
    }

    @SubscribeEvent
    public void onExperience(LivingExperienceDropEvent event) {
        Player player = event.getAttackingPlayer();
        if (player == null || player.m_20193_().f_46443_)
            return;
        ToolStack tool = held(player);
        if (tool == null)
            return;
        int xp = event.getDroppedExperience();
        if (level(tool, Trait.DIFFUSE) > 0)
            xp = Math.round(xp * TraitTuning.f("tools.diffuse.experienceMultiplier"));
        if (level(tool, Trait.DISSOLVING) > 0)
            xp = (int) Math.min(TraitTuning.i("tools.dissolving.experienceCap"),
                    (long) xp * RANDOM.nextInt(TraitTuning.i("tools.dissolving.maximumMultiplier") + 1));
        event.setDroppedExperience(xp);
    }

    @SubscribeEvent
    public void onUse(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        if (!player.m_6144_() || event.getHand() != InteractionHand.MAIN_HAND)
            return;
        ToolStack tool = held(player);
        if (tool == null || level(tool, Trait.PORTED) == 0)
            return;
        // Cancelling happens before the side check, so normal item use is suppressed on the client
        // as well, while only a ServerPlayer actually moves.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        Level world = player.m_20193_();
        if (world.f_46443_ || !(player instanceof ServerPlayer serverPlayer))
            return;
        long now = world.m_46467_();
        // The move is refused until the world time reaches the tick stored under TELEPORT_TIME by
        // the last successful jump.
        if (now < player.getPersistentData().m_128454_(TELEPORT_TIME))
            return;
        Vec3 direction = player.m_20154_();
        // Scan from the farthest point along the look direction back towards the player for a safe spot
        for (int distance = TraitTuning.i("tools.ported.distance"); distance >= 2; distance--) {
            Vec3 point = player.m_20182_().m_82549_(direction.m_82490_(distance));
            // Flooring before the cast keeps negative coordinates in the correct block; a plain
            // cast would turn -0.5 into 0 instead of -1.
            BlockPos pos = new BlockPos((int) Math.floor(point.f_82479_), (int) Math.floor(point.f_82480_),
                    (int) Math.floor(point.f_82481_));
            if (!world.m_46805_(pos) || !world.m_6857_().m_61937_(pos) || pos.m_123342_() < world.m_141937_()
                    || pos.m_123342_() + 2 >= world.m_151558_()
                    || !world.m_8055_(pos.m_7495_()).m_60783_(world, pos.m_7495_(), Direction.UP)
                    || !world.m_6425_(pos).m_76178_() || !world.m_6425_(pos.m_7494_()).m_76178_())
                continue;
            // Centres the destination on the block's x and z while keeping the block's own height.
            Vec3 destination = new Vec3(pos.m_123341_() + .5D, pos.m_123342_(), pos.m_123343_() + .5D);
            // The player's box, shifted by the same offset as the move, must also pass the
            // m_45756_ check at the destination.
            if (!world.m_45756_(player, player.m_20191_().m_82383_(destination.m_82546_(player.m_20182_()))))
                continue;
            serverPlayer.f_8906_.m_9774_(destination.f_82479_, destination.f_82480_, destination.f_82481_,
                    player.m_146908_(), player.m_146909_());
            player.f_19789_ = 0;
            // The cooldown is set only after a successful move, so a scan that finds no spot can
            // be retried at once.
            player.getPersistentData().m_128356_(TELEPORT_TIME, now + TraitTuning.i("tools.ported.cooldownTicks"));
            // Players with the f_35937_ ability flag pay no cost, and damage is clamped so it
            // never goes past the durability stat.
            if (!player.m_150110_().f_35937_)
                tool.setDamage(Math.min(tool.getStats().getInt(ToolStats.DURABILITY),
                        tool.getDamage() + TraitTuning.i("tools.ported.durabilityCost")));
            return;
        }
    }

    @SubscribeEvent
    public void tooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!stack.m_204117_(TinkerTags.Items.MODIFIABLE))
            return;
        // Unlike held, this does not skip broken tools, so their soul values are still shown.
        ToolStack tool = ToolStack.from(stack);
        if (level(tool, Trait.SOULEATER) > 0)
            event.getToolTip().add(Platform.translate("tooltip.taiga.souls",
                    tool.getPersistentData().getInt(TraitLogic.SOULS),
                    String.format(Locale.ROOT, "%.2f", tool.getPersistentData().getFloat(TraitLogic.SOUL_DAMAGE))));
    }
}
