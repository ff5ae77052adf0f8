package com.telvazo.taiga;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;

import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.item.ModifiableItem;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

/** The mod loaded once into the stand-in host (game folder in a temporary directory), server started, plus a Tinkers test pickaxe. */
final class Loaded {
  static final Path GAME_DIR;
  static final StandInLauncher HOST;
  static final Item PICKAXE = new ModifiableItem(new Item.Properties(), ToolDefinition.create(new ResourceLocation("test", "pickaxe")));

  static {
    try {
      GAME_DIR = Files.createTempDirectory("taiga");
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    ForgeRegistries.ITEMS.register(new ResourceLocation("test", "pickaxe"), PICKAXE);
    HOST = StandInLauncher.load(GAME_DIR);
    HOST.startServer();
  }

  private Loaded() {
  }

  /** A test pickaxe carrying the given taiga modifiers at level 1 each, stats built. */
  static ItemStack tool(String... modifiers) {
    var stack = new ItemStack(PICKAXE);
    var tool = ToolStack.from(stack);
    tool.rebuildStats();
    for (var modifier : modifiers) tool.addModifier(new ModifierId(Taiga.ID, modifier), 1);
    return stack;
  }
}
