// Stand-in for Tinkers' Construct's LootingContext: who killed what.
package slimeknights.tconstruct.library.tools.context;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public record LootingContext(LivingEntity holder, Entity target, DamageSource source) {}
