// Stand-in for Tinkers' Construct's Modifier: builds its hook map by calling registerHooks.
package slimeknights.tconstruct.library.modifiers;

import java.util.List;

import net.minecraft.network.chat.Component;
import slimeknights.tconstruct.library.module.ModuleHook;
import slimeknights.tconstruct.library.module.ModuleHookMap;

public class Modifier {
  private final ModuleHookMap hooks;

  public Modifier() {
    var builder = ModuleHookMap.builder();
    registerHooks(builder);
    hooks = builder.build();
  }

  protected void registerHooks(ModuleHookMap.Builder builder) {
  }

  public final <T> T getHook(ModuleHook<T> hook) { return hooks.getOrDefault(hook); }

  public ModifierId getId() { return new ModifierId(ModifierManager.REGISTRY.getKey(this)); }

  public String getTranslationKey() { return "modifier." + getId().getNamespace() + "." + getId().getPath(); }

  public List<Component> getDescriptionList() {
    return List.of(Component.m_237115_(getTranslationKey() + ".flavor"), Component.m_237115_(getTranslationKey() + ".description"));
  }

  public List<Component> getDescriptionList(int level) { return getDescriptionList(); }
}
