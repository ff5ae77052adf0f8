/*
 * Keeps modifiable stacks in step with the live tuning. tick runs every twentieth tick and scans
 * an entity's m_20158_ stacks and, for players, the inventory list f_35974_. refresh rebuilds a
 * stack's stats when the fingerprint saved under KEY differs from TraitTuning.fingerprint, then
 * saves the new fingerprint.
 */
package com.telvazo.taiga;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

/**
 * Rebuilds tool stats when the trait tuning fingerprint stored on a tool no longer matches.
 */
public final class TraitStatRefresh {

    private static final String KEY = "taiga:trait_config";

    private TraitStatRefresh() {
    }

    public static void refresh(ItemStack stack, Level world) {
        if (world.f_46443_ || stack.m_41619_() || !stack.m_204117_(TinkerTags.Items.MODIFIABLE)) {
            return;
        }

        String fingerprint = TraitTuning.fingerprint();
        if (!fingerprint.equals(stack.m_41784_().m_128461_(KEY))) {
            // The fingerprint is stored only after the rebuild, so later scans skip the stack
            // until the tuning changes again.
            ToolStack.from(stack).rebuildStats();
            stack.m_41784_().m_128359_(KEY, fingerprint);
        }
    }

    public static void tick(LivingEntity entity) {
        Level world = entity.m_20193_();
        // Skips worlds with f_46443_ set and any tick where the entity's counter is not a multiple
        // of 20.
        if (world.f_46443_ || entity.f_19797_ % 20 != 0) {
            return;
        }

        for (ItemStack stack : entity.m_20158_()) {
            refresh(stack, world);
        }

        if (entity instanceof Player player) {
            for (ItemStack stack : player.m_150109_().f_35974_) {
                refresh(stack, world);
            }
        }
    }
}
