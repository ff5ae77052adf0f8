/*
 * Registers Taiga's ore and deposit world features and injects them into biomes by dimension.
 * register wires two listeners. On common setup, bootstrap runs as queued work and calls add once
 * per feature. add registers a configured feature and a placed feature under the same id and files
 * the placed holder in BY_DIMENSION under a dimension name. On each BiomeLoadingEvent, biome maps
 * the biome category to one of those names and adds every holder filed under it to the
 * UNDERGROUND_ORES step.
 */
package com.telvazo.taiga;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public final class NativeWorldgen {
    /**
     * Keys are "nether", "overworld" and "end"; each list keeps the order of add calls, so
     * overworld holds seven features, nether four and end four.
     */
    private static final Map<String, List<Holder<PlacedFeature>>> BY_DIMENSION = new HashMap<>();

    public static void register(IEventBus mod) {
        // bootstrap runs as work queued through the setup event, not directly inside the listener.
        mod.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(NativeWorldgen::bootstrap));
        // The biome listener goes on the Forge game bus, not on the mod bus passed in.
        MinecraftForge.EVENT_BUS.addListener(NativeWorldgen::biome);
    }

    /**
     * Registers configured under Taiga.id(name) and fetches a holder for it by a key with that id.
     * It wraps that holder with placements as a placed feature, registers it under the same id,
     * and appends the placed feature's holder to the dimension's list, so name serves as the id in
     * both registries.
     */
    private static void add(String name, String dimension, ConfiguredFeature<?, ?> configured,
                            List<PlacementModifier> placements) {
        Registry.m_122965_(BuiltinRegistries.f_123861_, Taiga.id(name), configured);
        Holder<ConfiguredFeature<?, ?>> holder = BuiltinRegistries.f_123861_.m_206081_(
            ResourceKey.m_135785_(Registry.f_122881_, Taiga.id(name)));
        // The placed feature takes the holder fetched just above, so the configured feature has to
        // be registered before this step.
        PlacedFeature placed = new PlacedFeature(holder, placements);
        Registry.m_122965_(BuiltinRegistries.f_194653_, Taiga.id(name), placed);
        // computeIfAbsent creates the list on a dimension's first feature; later calls append to
        // it.
        BY_DIMENSION.computeIfAbsent(dimension, ignored -> new ArrayList<>())
            .add(BuiltinRegistries.f_194653_.m_206081_(ResourceKey.m_135785_(Registry.f_194567_, Taiga.id(name))));
    }

    /**
     * Each ore entry pairs an OreConfiguration with count, square spread, height range and biome
     * filter placements. The OreConfiguration holds a block match test, the ore block's state from
     * Taiga.block, and a size as its last argument. For example, tiberium_ore passes 14 as size,
     * 12 to CountPlacement, and anchors 32 and 128 to HeightRangePlacement.
     */
    private static void bootstrap() {
        add("tiberium_ore", "nether", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(
            List.of(OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_50134_), Taiga.block("tiberium_ore").m_49966_())), 14)),
            List.of(CountPlacement.m_191628_(12), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(32), VerticalAnchor.m_158922_(128)), BiomeFilter.m_191561_()));
        add("prometheum_ore", "nether", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(
            List.of(OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_50134_), Taiga.block("prometheum_ore").m_49966_())), 4)),
            List.of(CountPlacement.m_191628_(3), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(8), VerticalAnchor.m_158922_(40)), BiomeFilter.m_191561_()));
        add("valyrium_ore", "nether", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(
            List.of(OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_50134_), Taiga.block("valyrium_ore").m_49966_())), 3)),
            List.of(CountPlacement.m_191628_(2), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(96)), BiomeFilter.m_191561_()));
        // osram_ore matches a different block from the three nether ores above it.
        add("osram_ore", "nether", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(
            List.of(OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_49991_), Taiga.block("osram_ore").m_49966_())), 4)),
            List.of(CountPlacement.m_191628_(5), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(32)), BiomeFilter.m_191561_()));

        // karmesine, ovium and jauxum share size 8, count 8 and anchors 0 to 80, differing only in
        // the block they match.
        add("karmesine_ore", "overworld", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(
            List.of(OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_50334_), Taiga.block("karmesine_ore").m_49966_())), 8)),
            List.of(CountPlacement.m_191628_(8), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(80)), BiomeFilter.m_191561_()));
        add("ovium_ore", "overworld", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(
            List.of(OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_50228_), Taiga.block("ovium_ore").m_49966_())), 8)),
            List.of(CountPlacement.m_191628_(8), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(80)), BiomeFilter.m_191561_()));
        add("jauxum_ore", "overworld", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(
            List.of(OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_50122_), Taiga.block("jauxum_ore").m_49966_())), 8)),
            List.of(CountPlacement.m_191628_(8), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(80)), BiomeFilter.m_191561_()));
        // eezo_ore's anchors confine it to a narrow band between -64 and -60.
        add("eezo_ore", "overworld", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(
            List.of(OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_50752_), Taiga.block("eezo_ore").m_49966_())), 5)),
            List.of(CountPlacement.m_191628_(6), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(-60)), BiomeFilter.m_191561_()));
        // Two targets in one vein: the plain ore goes where the first test matches and the
        // deepslate variant where the second test matches.
        add("vibranium_ore", "overworld", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(List.of(
            OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_50069_), Taiga.block("vibranium_ore").m_49966_()),
            OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_152550_), Taiga.block("deepslate_vibranium_ore").m_49966_())), 3)),
            List.of(CountPlacement.m_191628_(1), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(-32), VerticalAnchor.m_158922_(32)), BiomeFilter.m_191561_()));
        // dilithium_ore follows the same two-target pattern, with size 6, count 3 and anchors -48
        // to 48.
        add("dilithium_ore", "overworld", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(List.of(
            OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_50069_), Taiga.block("dilithium_ore").m_49966_()),
            OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_152550_), Taiga.block("deepslate_dilithium_ore").m_49966_())), 6)),
            List.of(CountPlacement.m_191628_(3), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(-48), VerticalAnchor.m_158922_(48)), BiomeFilter.m_191561_()));

        // The three end ores share one target block and size 4, with counts 3, 3 and 5 and
        // different height anchors.
        add("aurorium_ore", "end", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(
            List.of(OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_50259_), Taiga.block("aurorium_ore").m_49966_())), 4)),
            List.of(CountPlacement.m_191628_(3), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(16), VerticalAnchor.m_158922_(64)), BiomeFilter.m_191561_()));
        add("palladium_ore", "end", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(
            List.of(OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_50259_), Taiga.block("palladium_ore").m_49966_())), 4)),
            List.of(CountPlacement.m_191628_(3), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(32), VerticalAnchor.m_158922_(80)), BiomeFilter.m_191561_()));
        add("abyssum_ore", "end", new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(
            List.of(OreConfiguration.m_161021_(new BlockMatchTest(Blocks.f_50259_), Taiga.block("abyssum_ore").m_49966_())), 4)),
            List.of(CountPlacement.m_191628_(5), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(64)), BiomeFilter.m_191561_()));

        // The deposits use a feature from Taiga.deposit with a NoneFeatureConfiguration. They are
        // placed with RarityFilter (64 here, 32 for end_deposit) and the WORLD_SURFACE_WG
        // heightmap, not with a count and height range.
        add("meteor", "overworld", new ConfiguredFeature<>(Taiga.deposit("meteor"), NoneFeatureConfiguration.f_67816_),
            List.of(RarityFilter.m_191900_(64), InSquarePlacement.m_191715_(), HeightmapPlacement.m_191702_(Heightmap.Types.WORLD_SURFACE_WG), BiomeFilter.m_191561_()));
        add("end_deposit", "end", new ConfiguredFeature<>(Taiga.deposit("end_deposit"), NoneFeatureConfiguration.f_67816_),
            List.of(RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(), HeightmapPlacement.m_191702_(Heightmap.Types.WORLD_SURFACE_WG), BiomeFilter.m_191561_()));
    }

    /**
     * Any category other than NETHER and THEEND counts as overworld, so such a biome receives the
     * seven overworld features.
     */
    private static void biome(BiomeLoadingEvent event) {
        String dimension = event.getCategory() == Biome.BiomeCategory.NETHER ? "nether"
            : event.getCategory() == Biome.BiomeCategory.THEEND ? "end" : "overworld";
        // getOrDefault yields an empty list before bootstrap has filled the map, so a biome loaded
        // then gets no features.
        for (Holder<PlacedFeature> feature : BY_DIMENSION.getOrDefault(dimension, List.of())) {
            // Every feature, including the surface-placed meteor and end_deposit, goes into the
            // UNDERGROUND_ORES step.
            event.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_ORES, feature);
        }
    }
}
