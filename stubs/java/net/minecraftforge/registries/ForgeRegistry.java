// Stand-in for Forge's ForgeRegistry: ids to values and back, in registration order.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements Registry<V> {
  /** Every registry in creation order: the order the loader fires their register events. */
  public static final List<ForgeRegistry<?>> ALL = new ArrayList<>();
  private final ResourceKey<Registry<V>> key;
  private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
  private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

  private ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

  @SuppressWarnings("unchecked")
  public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
    for (var registry : ALL) if (registry.key.equals(key)) return (ForgeRegistry<V>) registry;
    var registry = new ForgeRegistry<>((ResourceKey<Registry<V>>) key);
    ALL.add(registry);
    return registry;
  }

  public static <V> ForgeRegistry<V> of(String name) {
    return of(ResourceKey.createRegistryKey(new ResourceLocation(name)));
  }

  public ResourceKey<Registry<V>> getRegistryKey() { return key; }

  public void register(ResourceLocation id, V value) {
    // Any repeated id throws, even with the same value, and a value under a second id is accepted,
    // unlike Forge, which ignores the first case and rejects the second.
    if (values.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
    values.put(id, value);
    keys.put(value, id);
  }

  public V getValue(ResourceLocation id) { return values.get(id); }

  public ResourceLocation getKey(V value) { return keys.get(value); }

  public boolean containsKey(ResourceLocation id) { return values.containsKey(id); }

  public Collection<ResourceLocation> getKeys() { return values.keySet(); }

  public Collection<V> getValues() { return values.values(); }
}
