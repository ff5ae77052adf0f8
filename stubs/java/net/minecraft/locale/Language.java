// Stand-in for Minecraft's Language: en_us keys read from assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public final class Language {
  private static final Language INSTANCE = new Language();
  private final Map<String, String> entries = new HashMap<>();

  public static Language getInstance() { return INSTANCE; }

  /**
   * Unlike Minecraft's pack loading, keys come only from this call; a missing en_us file adds
   * none.
   */
  public void load(String namespace) {
    try (var in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
      if (in == null) return;
      JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
          .entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
    } catch (java.io.IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
  }

  public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
