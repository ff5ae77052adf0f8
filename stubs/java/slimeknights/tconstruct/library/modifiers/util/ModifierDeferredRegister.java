// Stand-in for Tinkers' Construct's ModifierDeferredRegister.
package slimeknights.tconstruct.library.modifiers.util;

import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierManager;

public class ModifierDeferredRegister {
  private final DeferredRegister<Modifier> register;

  private ModifierDeferredRegister(String modId) { register = DeferredRegister.create(ModifierManager.REGISTRY, modId); }

  public static ModifierDeferredRegister create(String modId) { return new ModifierDeferredRegister(modId); }

  public void register(IEventBus bus) { register.register(bus); }

  /**
   * Returns a RegistryObject, where Tinkers' Construct returns its own StaticModifier wrapper.
   */
  public <T extends Modifier> RegistryObject<T> register(String name, Supplier<? extends T> supplier) {
    return register.register(name, supplier);
  }
}
