/*
 * Checks the mod's content against its catalogues: each molten fluid with its flowing form, bucket
 * and block, the creative tab, burning by the molten block, smelting through Platform.smelt,
 * tinted alloy armor built as Tinkers tools, and the two deposit features with their worldgen data
 * and config switch. Deposit tests build a slab over chunk (-1, -1) with flat, place a seeded
 * feature with place, and count one kind of block with count. Loaded.HOST is shared by all tests,
 * so the test that edits a config file restores it in a finally block.
 */
package com.telvazo.taiga;

import static net.minecraft.world.level.dimension.DimensionType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.client.extensions.common.*;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.*;

import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;

/** Molten fluids, tab, smelting; alloy armor; deposits (chunk -1, -1: centre x = z = -8). */
class ContentTest {
  /**
   * Holding the shared host also makes sure the mod is loaded before any registry lookup below.
   */
  static final StandInLauncher HOST = Loaded.HOST;

  private static Item item(String name) {
    return ForgeRegistries.ITEMS.getValue(Taiga.id(name));
  }

  @Test
  void fluidsLinkAndTabListsEveryItem() {
    for (var material : Catalog.MATERIALS) {
      var name = "molten_" + material.name();
      var source = (ForgeFlowingFluid) ForgeRegistries.FLUIDS.getValue(Taiga.id(name));
      var flowing = (ForgeFlowingFluid) ForgeRegistries.FLUIDS.getValue(Taiga.id("flowing_" + name));
      var type = source.getFluidType();
      var bucket = (BucketItem) item(name + "_bucket");
      var block = (MoltenBlock) ForgeRegistries.BLOCKS.getValue(Taiga.id(name));
      // The fluid's temperature is the material temperature plus 273, light level 10, and the tint
      // is the material colour with the alpha byte set, e.g. 0x123456 tints as 0xFF123456.
      assertEquals(List.of(material.temperature() + 273, 10, 0xFF000000 | material.color(), true, false, source, source),
          List.of(type.getTemperature(), type.getLightLevel(), IClientFluidTypeExtensions.of(type).getTintColor(),
              source.isSource(), flowing.isSource(), bucket.getFluid(), block.getFluid()));
      // Both forms must point at the same type, at each other, at the bucket and at the block, so
      // the links are checked from either side.
      for (var fluid : List.of(source, flowing))
        assertEquals(List.of(type, source, flowing, bucket, block),
            List.of(fluid.getFluidType(), fluid.getSource(), fluid.getFlowing(), fluid.m_6859_(), fluid.getBlock()));
    }
    var tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(Taiga.id("main"));
    // Contents must be built before the display items can be read.
    tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
    // The tab lists every registered item once, in registration order, so a missing, extra or
    // reordered item fails.
    assertEquals(Taiga.ITEMS.getEntries().stream().map(RegistryObject::get).toList(),
        tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
    assertSame(item("vibranium_ore"), tab.getIconItem().m_41720_());
  }

  @Test
  void moltenBlockBurnsOnEveryTenthTick() {
    var level = new ServerLevel(OVERWORLD);
    var block = ForgeRegistries.BLOCKS.getValue(Taiga.id("molten_iox"));
    // The anonymous subclass records the last damage source so its damage type can be checked.
    var zombie = new LivingEntity(EntityType.ZOMBIE, level) {
      DamageSource hurtBy;
      @Override public boolean m_6469_(DamageSource s, float a) { hurtBy = s; return super.m_6469_(s, a); }
    };
    var blaze = new LivingEntity(EntityType.BLAZE, level);
    // f_19797_ is set to each tick number from 1 to 20 before contact, so exactly ticks 10 and 20
    // count as tenth ticks.
    for (int tick = 1; tick <= 20; tick++)
      for (var entity : List.of(zombie, blaze)) {
        entity.f_19797_ = tick;
        block.m_7892_(block.m_49966_(), level, new BlockPos(0, 64, 0), entity);
      }
    // Over ticks 10 and 20 the zombie goes from 20 to 12, keeps 160 fire ticks and was hurt with
    // the lava type; the blaze takes nothing.
    assertEquals(List.of(12F, 160, true), List.of(zombie.m_21223_(), zombie.getRemainingFireTicks(), zombie.hurtBy.m_276093_(DamageTypes.LAVA)));
    assertEquals(List.of(20F, 0), List.of(blaze.m_21223_(), blaze.getRemainingFireTicks()));
  }

  @Test
  void smeltMultipliesUpToStackSize() {
    var level = new ServerLevel(OVERWORLD);
    var dust = item("iox_dust");
    level.m_7465_().replaceRecipes(List.of(new SmeltingRecipe(Ingredient.of(dust), new ItemStack(item("iox_ingot"), 2))));
    // One dust smelts into 2 ingots, so the output is count times 2 capped at the stack size: 48
    // dust would give 96 but returns 64, and 3 give 6.
    assertEquals(List.of("64 taiga:iox_ingot", "6 taiga:iox_ingot"), List.of(48, 3).stream().map(n -> Platform.smelt(new ItemStack(dust, n), level).toString()).toList());
    // An item with no matching recipe gives an empty stack.
    assertTrue(Platform.smelt(new ItemStack(Items.f_42446_), level).m_41619_());
  }

  @Test
  void alloyArmorIsTintedTinkersArmor() {
    assertEquals(120, Taiga.ITEMS.getEntries().stream().filter(entry -> entry.get() instanceof LegacyArmorItem).count());
    for (var alloy : ArmorCatalog.MATERIALS)
      for (var type : ArmorItem.Type.values()) {
        var stack = new ItemStack(item(alloy.name() + "_" + type.getName()));
        var tool = ToolStack.from(stack);
        tool.rebuildStats();
        // Every piece stacks to 1, is tinted with its alloy colour on layer 0, uses the iron armor
        // texture (layer 2 for leggings, 1 otherwise) and has durability above 1 once stats are
        // rebuilt.
        assertEquals(List.of(1, alloy.color(), "minecraft:textures/models/armor/iron_layer_" + (type == ArmorItem.Type.LEGGINGS ? 2 : 1) + ".png", true),
            List.of(stack.m_41741_(), StandInLauncher.ITEM_COLORS.getColor(stack, 0), stack.m_41720_().getArmorTexture(stack, null, type.getSlot(), null),
                tool.getStats().getInt(ToolStats.DURABILITY) > 1));
      }
    var chestplate = new ItemStack(item("vibranium_chestplate"));
    var original = new HumanoidModel<>();
    // Rendering through the generic armor model must pass the vibranium tint into the model it was
    // handed, which drawnColour records.
    IClientItemExtensions.of(chestplate.m_41720_()).getGenericArmorModel(null, chestplate, EquipmentSlot.CHEST, original).m_7695_(null, null, 0, 0, 1, 1, 1, 1);
    assertArrayEquals(new float[] {0xBA / 255F, 0xD2 / 255F, 0xD9 / 255F, 1}, original.drawnColour);
    var tool = ToolStack.from(chestplate);
    tool.rebuildStats();
    var base = tool.getStats().getInt(ToolStats.DURABILITY);
    // Taiga armor modifiers stack on top of the rebuilt stats, so reinforced must raise durability
    // above the base.
    tool.addModifier(new ModifierId(Taiga.ID, "armor_reinforced"), 1);
    tool.addModifier(new ModifierId(Taiga.ID, "armor_vitality"), 1);
    assertTrue(tool.getStats().getInt(ToolStats.DURABILITY) > base);
    var wearer = new LivingEntity(EntityType.ZOMBIE, new ServerLevel(OVERWORLD));
    wearer.setItemSlot(EquipmentSlot.CHEST, chestplate);
    wearer.tick();
    // A single tick applies vitality 1 from the worn chestplate, giving the same 21 as in the
    // armor trait tests.
    assertEquals(21F, wearer.m_21233_());
  }

  /**
   * Fills x and z from -16 to -1, chunk (-1, -1), with 9 layers from top - 8 to top; END levels
   * get a different block than stone.
   */
  private static ServerLevel flat(DimensionType type, int top) {
    var level = new ServerLevel(type);
    var block = type == END ? Blocks.f_50259_ : Blocks.STONE;
    for (int x = -16; x < 0; x++)
      for (int z = -16; z < 0; z++)
        for (int y = top - 8; y <= top; y++) level.setBlockAndUpdate(new BlockPos(x, y, z), block.m_49966_());
    return level;
  }

  /**
   * Scans every column of the chunk from y -64 to 319 and counts blocks of the named taiga block.
   */
  private static int count(ServerLevel level, String name) {
    int count = 0;
    for (int x = -16; x < 0; x++)
      for (int z = -16; z < 0; z++)
        for (int y = -64; y < 320; y++) if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(Taiga.block(name))) count++;
    return count;
  }

  private static int place(String feature, ServerLevel level, long seed) {
    // The origin lies in chunk (-1, -1) but off its centre; the checks at x = z = -8 show the
    // deposit is centred on the chunk.
    Taiga.deposit(feature).place(NoneFeatureConfiguration.f_67816_, level, RandomSource.create(seed), new BlockPos(-13, 70, -3));
    // Meteors are counted by their shell block and end deposits by obsidiorite, so the result is
    // the shell size.
    return count(level, feature.equals("meteor") ? "meteorite_block" : "obsidiorite_block");
  }

  @Test
  void placesMeteorsAndEndDeposits() {
    var shells = new HashSet<Integer>();
    // 20 seeds are enough to see all three shell radii in the set checked below.
    for (int seed = 0; seed < 20; seed++) {
      // centre column one higher, bedrock and water in the core
      var level = flat(OVERWORLD, 63);
      level.setBlockAndUpdate(new BlockPos(-8, 64, -8), Blocks.STONE.m_49966_());
      level.setBlockAndUpdate(new BlockPos(-8, 63, -8), Blocks.f_50752_.m_49966_());
      level.setBlockAndUpdate(new BlockPos(-7, 64, -7), Blocks.WATER.m_49966_());
      shells.add(place("meteor", level, seed));
      assertSame(Taiga.block("duranite_ore"), level.m_8055_(new BlockPos(-8, 64, -8)).m_60734_());
      // The raised centre block turns to ore, and only 17 ore blocks appear, as the bedrock and
      // water in the core stay as they are.
      assertEquals(17, count(level, "duranite_ore"));
    }
    // radius 3, 4, 5: 123, 257, 515 blocks, 19 in the core
    assertEquals(Set.of(104, 238, 496), shells);

    var end = flat(END, 60);
    end.setBlockAndUpdate(new BlockPos(-8, 57, -7), Blocks.STONE.m_49966_());
    // Seed 0 gives the radius-3 shell of 104 blocks.
    assertEquals(104, place("end_deposit", end, 0));
    assertEquals(18, count(end, "uru_ore"));
    // buried: the top block stays end stone, the shell reaches one below it
    assertSame(Blocks.f_50259_, end.m_8055_(new BlockPos(-8, 60, -8)).m_60734_());
    assertSame(Taiga.block("obsidiorite_block"), end.m_8055_(new BlockPos(-8, 59, -8)).m_60734_());
  }

  @Test
  void worldgenDataPlacesBothFeatures() throws Exception {
    // Each entry packs feature name, rarity chance and biome tag suffix, split on spaces.
    for (var place : List.of("meteor 64 overworld", "end_deposit 32 end")) {
      var part = place.split(" ");
      var placed = json("worldgen/placed_feature/" + part[0]);
      // Configured and placed features must both name taiga:<feature>, the first placement must be
      // a rarity filter with that chance, and the biome modifier must add the feature to
      // is_<dimension> biomes in the underground_ores step.
      assertEquals(List.of("taiga:" + part[0], "taiga:" + part[0], "{\"type\":\"minecraft:rarity_filter\",\"chance\":" + part[1] + "}",
              "{\"type\":\"forge:add_features\",\"biomes\":\"#minecraft:is_" + part[2] + "\",\"features\":\"taiga:" + part[0] + "\",\"step\":\"underground_ores\"}"),
          List.of(json("worldgen/configured_feature/" + part[0]).get("type").getAsString(), placed.get("feature").getAsString(), placed.getAsJsonArray("placement").get(0).toString(),
              json("forge/biome_modifier/" + part[0]).toString()));
      // The feature type itself must be registered in code under the same id.
      assertTrue(ForgeRegistries.FEATURES.containsKey(Taiga.id(part[0])));
    }
  }

  /**
   * Reads a data JSON from the test classpath; a missing file leaves a null stream and the read
   * throws.
   */
  private static com.google.gson.JsonObject json(String path) throws Exception {
    try (var in = ContentTest.class.getResourceAsStream("/data/taiga/" + path + ".json")) {
      return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in)).getAsJsonObject();
    }
  }

  @Test
  void placesNothingWhenDisabledOrOutOfPlace() throws Exception {
    // Index 0 is the common config, as listed in LoadingTest.
    var config = HOST.configs().get(0);
    var file = HOST.configFile(config);
    var text = Files.readString(file);
    // Every true in the file becomes false; the finally block writes back the text and reloads so
    // later tests see the defaults.
    Files.writeString(file, text.replace("true", "false"));
    HOST.reload(config);
    try {
      assertEquals(0, place("meteor", flat(OVERWORLD, 63), 0));
    } finally {
      Files.writeString(file, text);
      HOST.reload(config);
    }
    var pond = flat(OVERWORLD, 63);
    // Water on the surface at the centre stops a meteor.
    pond.setBlockAndUpdate(new BlockPos(-8, 63, -8), Blocks.WATER.m_49966_());
    assertEquals(0, place("meteor", pond, 0));
    for (int top : new int[] {-53, -52, 310, 311})
      assertEquals(top == -52 || top == 310, place("meteor", flat(OVERWORLD, top), 0) > 0);
    var end = flat(END, 60);
    // Stone at y 56 under the centre stops the deposit, while the stone at y 57 one column over
    // did not.
    end.setBlockAndUpdate(new BlockPos(-8, 56, -8), Blocks.STONE.m_49966_());
    assertEquals(0, place("end_deposit", end, 0));
  }
}
