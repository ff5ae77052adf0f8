// Stand-in for Forge's TierSortingRegistry: tiers ordered by their after/before constraints, vanilla tiers first.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;

public final class TierSortingRegistry {
  private static final Map<ResourceLocation, Tier> TIERS = new LinkedHashMap<>();
  private static final Map<ResourceLocation, Set<ResourceLocation>> AFTER = new LinkedHashMap<>();

  static {
    Object previous = null;
    for (var tier : List.of(Tiers.WOOD, Tiers.GOLD, Tiers.STONE, Tiers.IRON, Tiers.DIAMOND, Tiers.NETHERITE)) {
      var id = new ResourceLocation(tier.name().toLowerCase());
      registerTier(tier, id, previous == null ? List.of() : List.of(previous), List.of());
      previous = tier;
    }
  }

  public static synchronized Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
    if (TIERS.containsKey(name)) throw new IllegalStateException("Duplicate tier name " + name);
    TIERS.put(name, tier);
    AFTER.computeIfAbsent(name, k -> new HashSet<>());
    for (var a : after) AFTER.get(name).add(nameOf(a));
    for (var b : before) AFTER.computeIfAbsent(nameOf(b), k -> new HashSet<>()).add(name);
    return tier;
  }

  private static ResourceLocation nameOf(Object entry) {
    if (entry instanceof Tier tier) return getName(tier);
    return entry instanceof ResourceLocation id ? id : new ResourceLocation(entry.toString());
  }

  public static ResourceLocation getName(Tier tier) {
    for (var entry : TIERS.entrySet()) if (entry.getValue() == tier) return entry.getKey();
    return null;
  }

  /** Each tier after everything it must follow; ties keep registration order. */
  public static synchronized List<Tier> getSortedTiers() {
    // Sorts afresh on each call, where Forge returns a list it caches whenever the tiers are
    // resorted.
    var sorted = new ArrayList<ResourceLocation>();
    while (sorted.size() < TIERS.size()) {
      var next = TIERS.keySet().stream().filter(id -> !sorted.contains(id))
          .filter(id -> AFTER.get(id).stream().allMatch(a -> sorted.contains(a) || !TIERS.containsKey(a)))
          .findFirst().orElseThrow(() -> new IllegalStateException("Tier sorting cycle"));
      sorted.add(next);
    }
    return sorted.stream().map(TIERS::get).toList();
  }
}
