// Stand-in for Tinkers' Construct's ToolDefinition: base stats, slots and harvest rule from data/<ns>/tinkering/tool_definitions/<path>.json.
package slimeknights.tconstruct.library.tools.definition;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.stat.FloatToolStat;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

public final class ToolDefinition {
  public static final ToolDefinition EMPTY = new ToolDefinition(new ResourceLocation("tconstruct", "empty"));
  private final ResourceLocation id;
  private final Map<FloatToolStat, Float> baseStats = new LinkedHashMap<>();
  private final Map<String, Integer> slots = new LinkedHashMap<>();
  private ResourceLocation effectiveTag;
  private Boolean loaded;

  private ToolDefinition(ResourceLocation id) { this.id = id; }

  public static ToolDefinition create(ResourceLocation id) { return new ToolDefinition(id); }

  public ResourceLocation getId() { return id; }

  /** False when no definition file exists: Tinkers logs an error and the tool gets no data. */
  public synchronized boolean isDataLoaded() {
    if (loaded != null) return loaded;
    var path = "data/" + id.getNamespace() + "/tinkering/tool_definitions/" + id.getPath() + ".json";
    // Tinkers' Construct reads tool definitions through a datapack reload listener. This stub
    // reads the file once from the classpath and keeps that result.
    try (var in = ToolDefinition.class.getClassLoader().getResourceAsStream(path)) {
      if (in == null) {
        System.err.println("[tconstruct] Missing tool definition for " + id);
        return loaded = false;
      }
      for (var module : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("modules")) {
        JsonObject json = module.getAsJsonObject();
        switch (json.get("type").getAsString()) {
          case "tconstruct:base_stats" -> json.getAsJsonObject("stats").entrySet().forEach(e ->
              baseStats.put(ToolStats.getToolStat(new ResourceLocation(e.getKey())), e.getValue().getAsFloat()));
          case "tconstruct:modifier_slots" -> json.getAsJsonObject("slots").entrySet().forEach(e -> slots.put(e.getKey(), e.getValue().getAsInt()));
          case "tconstruct:is_effective" -> effectiveTag = new ResourceLocation(json.getAsJsonObject("predicate").get("tag").getAsString());
          // Only three module types are read here, and any other type throws. Tinkers' Construct
          // supports many more tool definition module types.
          default -> throw new IllegalArgumentException("Unknown tool module " + json.get("type") + " in " + id);
        }
      }
      return loaded = true;
    } catch (java.io.IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
  }

  public Map<FloatToolStat, Float> getBaseStats() { return isDataLoaded() ? baseStats : Map.of(); }

  public int getStartingSlots(SlotType type) { return isDataLoaded() ? slots.getOrDefault(type.name(), 0) : 0; }

  public boolean isEffective(BlockState state) {
    return isDataLoaded() && effectiveTag != null && state.m_204336_(BlockTags.create(effectiveTag));
  }
}
