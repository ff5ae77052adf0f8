/*
 * Mod entry point. A static block fills the block, item, modifier and feature deferred registers
 * from the material catalog. The constructor then attaches them and Platform's registers to the
 * mod bus, registers the two config files and the game event handlers, and sorts three new tool
 * tiers above netherite. Each solid block is also kept in SOLIDS so that block(name) can return it
 * to Platform and DepositFeature.
 */
package com.telvazo.taiga;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import slimeknights.tconstruct.library.modifiers.util.ModifierDeferredRegister;

@Mod(Taiga.ID)
public final class Taiga {
  public static final String ID = "taiga";

  public static final DeferredRegister<Block> BLOCKS =
      DeferredRegister.create(ForgeRegistries.BLOCKS, ID);

  public static final DeferredRegister<Item> ITEMS =
      DeferredRegister.create(ForgeRegistries.ITEMS, ID);

  public static final DeferredRegister<Feature<?>> FEATURES =
      DeferredRegister.create(ForgeRegistries.FEATURES, ID);

  public static final ModifierDeferredRegister MODIFIERS =
      ModifierDeferredRegister.create(ID);

  /**
   * Maps each solid block name to its registry holder in insertion order; block(name) reads it,
   * and an unknown name yields null there, so the call throws.
   */
  public static final Map<String, RegistryObject<Block>> SOLIDS = new LinkedHashMap<>();

  static {
    for (var material : Catalog.MATERIALS) {
      var name = material.name();
      // Magma and nitronite get no blocks, ores or items here, although Platform still gives every
      // catalog material a molten fluid.
      if (name.equals("magma") || name.equals("nitronite")) continue;
      solid(name + "_block", material);
      if (material.ore()) solid(name + "_ore", material);
      if (material.deepslate()) solid("deepslate_" + name + "_ore", material);
      for (var form : List.of("ingot", "nugget", "dust"))
        ITEMS.register(name + "_" + form, () -> new Item(Platform.itemProperties()));
    }
    solid("meteoritecobble_block", Catalog.find("meteorite"));
    solid("obsidioritecobble_block", Catalog.find("obsidiorite"));
    ITEMS.register("tiberium_crystal", () -> new Item(Platform.itemProperties()));
    ITEMS.register("dilithium_crystal", () -> new Item(Platform.itemProperties()));
    // One modifier per enum constant, registered under the constant's id; for example, ALIEN is
    // registered under taiga_alien.
    for (var trait : Trait.values()) MODIFIERS.register(trait.id, () -> new TaigaModifier(trait));
    for (var trait : ArmorTrait.values()) MODIFIERS.register(trait.id, () -> new ArmorModifier(trait));
    ArmorPlatform.registerItems();
    FEATURES.register("meteor", () -> new DepositFeature(false));
    FEATURES.register("end_deposit", () -> new DepositFeature(true));
  }

  public Taiga() {
    var bus = FMLJavaModLoadingContext.get().getModEventBus();
    BLOCKS.register(bus);
    ITEMS.register(bus);
    FEATURES.register(bus);
    MODIFIERS.register(bus);
    Platform.register(bus);
    ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TaigaConfig.SPEC);
    ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, TraitConfig.SPEC, "taiga-traits.toml");
    TraitConfig.register(bus);
    MinecraftForge.EVENT_BUS.register(new TraitEvents());
    MinecraftForge.EVENT_BUS.register(new ArmorEvents());
    ArmorPlatform.registerEvents();
    registerTiers();
  }

  /**
   * Registers a block and a block item under the same name. Hardness follows the first matching
   * rule: a name starting with deepslate_ gets 9, any other name containing ore gets 6, and the
   * rest get 5, all with resistance 12. The state function returns 12 for lumix, 6 for tiberium
   * and 0 otherwise.
   */
  private static void solid(String name, Catalog.Material material) {
    var block = BLOCKS.register(name, () -> new Block(Platform.blockProperties()
        .m_60999_()
        .m_60913_(name.startsWith("deepslate_") ? 9.0F : name.contains("ore") ? 6.0F : 5.0F, 12.0F)
        .m_60918_(name.startsWith("deepslate_") ? SoundType.f_154677_ : SoundType.f_56742_)
        .m_60953_(state -> material.name().equals("lumix") ? 12 : material.name().equals("tiberium") ? 6 : 0)));
    SOLIDS.put(name, block);
    ITEMS.register(name, () -> new BlockItem(block.get(), Platform.itemProperties()));
  }

  /**
   * Chains three tiers after netherite, each sorted after the one before it: duranite at level 5,
   * valyrium at 6 and vibranium at 7. They share 1500 uses, speed 6, bonus damage 3 and
   * enchantability 15, and each requires its own needs_<name>_tool block tag.
   */
  private static void registerTiers() {
    // Declared as Object because the first entry is a Tiers constant and later ones are the
    // previous tier's id.
    Object previous = Tiers.NETHERITE;
    for (var name : List.of("duranite", "valyrium", "vibranium")) {
      var id = id(name);
      var tier = new ForgeTier(name.equals("duranite") ? 5 : name.equals("valyrium") ? 6 : 7, 1500, 6.0F, 3.0F, 15,
          BlockTags.create(id("needs_" + name + "_tool")), Ingredient::m_151265_);
      TierSortingRegistry.registerTier(tier, id, List.of(previous), List.of());
      previous = id;
    }
  }

  public static ResourceLocation id(String path) {
    return new ResourceLocation(ID, path);
  }

  public static Block block(String name) {
    return SOLIDS.get(name).get();
  }

  /**
   * Looks up the feature by its id in this namespace and casts it, so a name registered with a
   * different feature type throws.
   */
  public static DepositFeature deposit(String name) {
    return (DepositFeature) ForgeRegistries.FEATURES.getValue(id(name));
  }
}
