// Stand-in for Minecraft's TagKey, with the tag contents read from data/<ns>/tags/<folder>/<path>.json on the classpath.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
  private static final Map<TagKey<?>, Set<ResourceLocation>> LOADED = new HashMap<>();

  public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    return new TagKey<>(registry, location);
  }

  public boolean contains(ResourceLocation id) { return id != null && values().contains(id); }

  /** The ids in the tag, from every data pack file of its path, with #tag references expanded. */
  public synchronized Set<ResourceLocation> values() {
    var known = LOADED.get(this);
    if (known != null) return known;
    // Caching an empty set first means a tag that refers back to itself sees no ids instead of
    // recursing.
    LOADED.put(this, Collections.emptySet());
    var folder = switch (registry.location().getPath()) {
      case "block" -> "blocks";
      case "item" -> "items";
      default -> registry.location().getPath();
    };
    var ids = new LinkedHashSet<ResourceLocation>();
    try {
      var files = TagKey.class.getClassLoader().getResources(
          "data/" + location.getNamespace() + "/tags/" + folder + "/" + location.getPath() + ".json");
      while (files.hasMoreElements()) {
        try (var in = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
          var json = JsonParser.parseReader(in).getAsJsonObject();
          if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
          for (JsonElement entry : json.getAsJsonArray("values")) {
            // The required flag is ignored and no id is checked against a registry, unlike
            // Minecraft's tag loader.
            var id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
            if (id.startsWith("#")) ids.addAll(new TagKey<>(registry, new ResourceLocation(id.substring(1))).values());
            else ids.add(new ResourceLocation(id));
          }
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    LOADED.put(this, ids);
    return ids;
  }
}
