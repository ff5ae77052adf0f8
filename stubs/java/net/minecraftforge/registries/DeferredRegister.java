// Stand-in for Forge's DeferredRegister: queues suppliers and registers them when its registry's event fires.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
  private final ForgeRegistry<T> registry;
  private final String modid;
  private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
  private boolean seenRegisterEvent;

  protected DeferredRegister(ForgeRegistry<T> registry, String modid) {
    this.registry = registry;
    this.modid = modid;
  }

  public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modid) {
    return new DeferredRegister<>(registry, modid);
  }

  public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
    return new DeferredRegister<>(ForgeRegistry.of(key), modid);
  }

  public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
    if (seenRegisterEvent) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
    var object = new RegistryObject<I>(new ResourceLocation(modid, name), registry);
    // A repeated name is not caught here, unlike Forge, which throws at once; it fails only later,
    // in ForgeRegistry.register, when the event fires.
    entries.put(castObject(object), supplier);
    return object;
  }

  @SuppressWarnings("unchecked")
  private RegistryObject<T> castObject(RegistryObject<? extends T> object) { return (RegistryObject<T>) object; }

  public void register(IEventBus bus) {
    bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, event -> {
      if (!event.getRegistryKey().equals(registry.getRegistryKey())) return;
      seenRegisterEvent = true;
      entries.forEach((object, supplier) -> event.register(registry.getRegistryKey(), object.getId(), () -> (T) supplier.get()));
    });
  }

  public Collection<RegistryObject<T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }
}
