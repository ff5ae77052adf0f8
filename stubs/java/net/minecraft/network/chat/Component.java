// Stand-in for Minecraft's Component: translatable text, resolved through the loaded en_us language files.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public final class Component {
  private final String key;
  private final Object[] args;

  private Component(String key, Object[] args) {
    this.key = key;
    this.args = args;
  }

  public static Component m_237115_(String key) { return new Component(key, new Object[0]); }

  public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

  public String getString() {
    Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
    // Formats with String.format, unlike Minecraft, which parses only %s and %n$s itself.
    return String.format(Language.getInstance().getOrDefault(key), shown);
  }

  @Override public String toString() { return getString(); }
}
