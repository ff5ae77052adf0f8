// Stand-in for Forge's RegistryObject: resolves its id in the registry once the register event has run.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
  private final ResourceLocation id;
  private final ForgeRegistry<? super T> registry;

  RegistryObject(ResourceLocation id, ForgeRegistry<? super T> registry) {
    this.id = id;
    this.registry = registry;
  }

  @SuppressWarnings("unchecked")
  @Override public T get() {
    return (T) Objects.requireNonNull(registry.getValue(id), () -> "Registry Object not present: " + id);
  }

  public ResourceLocation getId() { return id; }
}
