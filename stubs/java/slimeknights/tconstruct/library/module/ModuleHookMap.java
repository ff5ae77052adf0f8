// Stand-in for Tinkers' Construct's ModuleHookMap: the object registered for each hook.
package slimeknights.tconstruct.library.module;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ModuleHookMap {
  private final Map<ModuleHook<?>, Object> hooks;

  private ModuleHookMap(Map<ModuleHook<?>, Object> hooks) { this.hooks = hooks; }

  public static Builder builder() { return new Builder(); }

  /** The registered object, or the hook's default. */
  @SuppressWarnings("unchecked")
  public <T> T getOrDefault(ModuleHook<T> hook) {
    var object = hooks.get(hook);
    return object == null ? hook.getDefaultInstance() : (T) object;
  }

  public static final class Builder {
    private final Map<ModuleHook<?>, Object> hooks = new LinkedHashMap<>();

    @SafeVarargs
    public final <T> Builder addHook(T object, ModuleHook<? super T>... hookTypes) {
      for (var hook : hookTypes) {
        if (!hook.filter().isInstance(object)) throw new IllegalArgumentException(object + " does not implement " + hook.name());
        // A second object added for the same hook replaces the first one here, while Tinkers'
        // Construct keeps every object added for a hook and merges them into one when the map is
        // built.
        hooks.put(hook, object);
      }
      return this;
    }

    public ModuleHookMap build() { return new ModuleHookMap(Map.copyOf(hooks)); }
  }
}
