// Stand-in for Tinkers' Construct's ModifierHooks: each hook with the default used where a modifier registers none.
package slimeknights.tconstruct.library.modifiers;

import net.minecraft.resources.ResourceLocation;
import slimeknights.tconstruct.library.modifiers.hook.behavior.ProcessLootModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.behavior.ToolDamageModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.build.ToolStatsModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.build.VolatileDataModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.combat.LootingModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeDamageModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeHitModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.interaction.InventoryTickModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.mining.BlockBreakModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.mining.BreakSpeedModifierHook;
import slimeknights.tconstruct.library.module.ModuleHook;

public final class ModifierHooks {
  public static final ModuleHook<ToolStatsModifierHook> TOOL_STATS = hook("tool_stats", ToolStatsModifierHook.class, (c, m, b) -> {});
  public static final ModuleHook<VolatileDataModifierHook> VOLATILE_DATA = hook("volatile_data", VolatileDataModifierHook.class, (c, m, d) -> {});
  public static final ModuleHook<MeleeDamageModifierHook> MELEE_DAMAGE = hook("melee_damage", MeleeDamageModifierHook.class, (t, m, c, base, damage) -> damage);
  public static final ModuleHook<MeleeHitModifierHook> MELEE_HIT = hook("melee_hit", MeleeHitModifierHook.class, new MeleeHitModifierHook() {});
  public static final ModuleHook<InventoryTickModifierHook> INVENTORY_TICK = hook("inventory_tick", InventoryTickModifierHook.class, (t, m, w, h, i, s, c, st) -> {});
  public static final ModuleHook<BlockBreakModifierHook> BLOCK_BREAK = hook("block_break", BlockBreakModifierHook.class, (t, m, c) -> {});
  public static final ModuleHook<ProcessLootModifierHook> PROCESS_LOOT = hook("process_loot", ProcessLootModifierHook.class, (t, m, l, c) -> {});
  public static final ModuleHook<LootingModifierHook> WEAPON_LOOTING = hook("weapon_looting", LootingModifierHook.class, (t, m, c, looting) -> looting);
  public static final ModuleHook<ToolDamageModifierHook> TOOL_DAMAGE = hook("tool_damage", ToolDamageModifierHook.class, (t, m, amount, h) -> amount);
  public static final ModuleHook<BreakSpeedModifierHook> BREAK_SPEED = hook("break_speed", BreakSpeedModifierHook.class, (t, m, e, s, f, x) -> {});

  private static <T> ModuleHook<T> hook(String name, Class<T> filter, T defaultInstance) {
    return new ModuleHook<>(new ResourceLocation("tconstruct", name), filter, defaultInstance);
  }
}
