// Stand-in for Tinkers' Construct's ModifierEntry: a modifier and its level on a tool.
package slimeknights.tconstruct.library.modifiers;

import slimeknights.tconstruct.library.module.ModuleHook;

public record ModifierEntry(ModifierId id, int level) {
  public ModifierId getId() { return id; }

  public int getLevel() { return level; }

  public Modifier getModifier() { return ModifierManager.getValue(id); }

  public <T> T getHook(ModuleHook<T> hook) { return getModifier().getHook(hook); }
}
