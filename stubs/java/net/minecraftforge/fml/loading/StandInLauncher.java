// Stand-in for Forge's mod loader and the game's start: loads the mods on the classpath as FML does, runs a server, and prints what registered.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import slimeknights.tconstruct.tools.logic.ToolEvents;

public final class StandInLauncher {
  public static final ItemColors ITEM_COLORS = new ItemColors();
  private final Path gameDir;
  private final Map<String, IEventBus> modBuses = new LinkedHashMap<>();
  private final Map<ModConfig, CommentedFileConfig> loadedConfigs = new LinkedHashMap<>();

  private StandInLauncher(Path gameDir) { this.gameDir = gameDir; }

  public static void main(String[] args) {
    var launcher = load(Path.of(args.length > 0 ? args[0] : "run"));
    launcher.startServer();
    for (var registry : ForgeRegistry.ALL)
      for (var mod : launcher.modBuses.keySet()) {
        var count = registry.getKeys().stream().filter(id -> id.getNamespace().equals(mod)).count();
        if (count > 0) System.out.println(registry.getRegistryKey().location() + ": " + count + " " + mod + " entries");
      }
    System.out.println("tiers: " + TierSortingRegistry.getSortedTiers().stream().map(TierSortingRegistry::getName).toList());
    launcher.loadedConfigs.forEach((config, file) -> System.out.println(config.getType() + " config: " + file.getNioPath().toAbsolutePath()));
    launcher.stopServer();
  }

  /** Finds each mods.toml, constructs its @Mod class with a new mod bus, registers its subscribers, fires the register events, loads the common configs and runs setup. */
  public static StandInLauncher load(Path gameDir) {
    var launcher = new StandInLauncher(gameDir);
    MinecraftForge.EVENT_BUS.register(ToolEvents.class);
    Language.getInstance().load("minecraft");
    try {
      var tomls = StandInLauncher.class.getClassLoader().getResources("META-INF/mods.toml");
      while (tomls.hasMoreElements()) {
        var url = tomls.nextElement();
        Config toml;
        try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { toml = new TomlParser().parse(reader); }
        var root = url.getProtocol().equals("jar")
            ? FileSystems.newFileSystem(Path.of(url.getPath().substring(5, url.getPath().indexOf('!')))).getPath("/")
            : Path.of(url.toURI()).getParent().getParent();
        var classes = classesIn(root);
        for (Config mod : toml.<List<Config>>get("mods")) launcher.construct(mod.get("modId"), classes);
      }
    } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
      throw new IllegalStateException("Mod loading failed", e);
    }
    for (var registry : ForgeRegistry.ALL) launcher.postToMods(new RegisterEvent(registry));
    for (var config : ModLoadingContext.get().configs)
      if (config.getType() != ModConfig.Type.SERVER) launcher.loadConfig(config, gameDir.resolve("config"), ModConfigEvent.Loading::new);
    launcher.postToMods(new FMLCommonSetupEvent());
    launcher.postToMods(new RegisterColorHandlersEvent.Item(ITEM_COLORS));
    return launcher;
  }

  private static List<Class<?>> classesIn(Path root) throws IOException, ClassNotFoundException {
    var classes = new ArrayList<Class<?>>();
    try (var files = Files.walk(root)) {
      for (var file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
        var name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
        classes.add(Class.forName(name, false, StandInLauncher.class.getClassLoader()));
      }
    }
    return classes;
  }

  private void construct(String modId, List<Class<?>> classes) throws ReflectiveOperationException {
    var bus = new IEventBus();
    modBuses.put(modId, bus);
    Language.getInstance().load(modId);
    FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
    ModLoadingContext.get().setActiveNamespace(modId);
    for (var type : classes) {
      var mod = type.getAnnotation(Mod.class);
      if (mod == null || !mod.value().equals(modId)) continue;
      try {
        type.getConstructor().newInstance();
      } catch (InvocationTargetException e) {
        throw new IllegalStateException("Failed to construct mod " + modId, e.getCause());
      }
    }
    for (var type : classes) {
      var subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
      // Only subscribers whose sides include CLIENT are registered, since this launcher always
      // acts as the client, whereas Forge checks against the side it is running on.
      if (subscriber == null || !subscriber.modid().equals(modId) || !List.of(subscriber.value()).contains(Dist.CLIENT)) continue;
      (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(type);
    }
    FMLJavaModLoadingContext.set(null);
  }

  private void postToMods(net.minecraftforge.eventbus.api.Event event) {
    modBuses.values().forEach(bus -> bus.post(event));
  }

  /** Reads the file (written with every value, comment and range when missing or incomplete), hands it to the spec and posts the event on the mod's bus. */
  private void loadConfig(ModConfig config, Path dir, Function<ModConfig, ModConfigEvent> event) {
    try {
      Files.createDirectories(dir);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    // No file watcher is attached, unlike Forge, which watches each config file and posts
    // Reloading when it changes; here reload has to be called.
    var data = CommentedFileConfig.builder(dir.resolve(config.getFileName())).sync().preserveInsertionOrder().build();
    read(config, data);
    config.getSpec().acceptConfig(data);
    loadedConfigs.put(config, data);
    modBuses.get(config.getModId()).post(event.apply(config));
  }

  private static void read(ModConfig config, CommentedFileConfig data) {
    data.load();
    // A file that fails the spec is corrected and saved over without a backup copy, unlike Forge,
    // which backs up the old file before correcting it.
    if (config.getSpec().correct(data)) data.save();
  }

  public Path configFile(ModConfig config) { return loadedConfigs.get(config).getNioPath(); }

  public List<ModConfig> configs() { return ModLoadingContext.get().configs; }

  /** The server starts: server configs load from the world's serverconfig folder. */
  public void startServer() {
    for (var config : ModLoadingContext.get().configs)
      if (config.getType() == ModConfig.Type.SERVER) loadConfig(config, gameDir.resolve("world").resolve("serverconfig"), ModConfigEvent.Loading::new);
  }

  /** Reads a loaded config's file again, as the file watcher does when it changes. */
  public void reload(ModConfig config) {
    read(config, loadedConfigs.get(config));
    modBuses.get(config.getModId()).post(new ModConfigEvent.Reloading(config));
  }

  /** The server stops: ServerStoppedEvent, then each server config is unloaded (the event before its data is cleared). */
  public void stopServer() {
    MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    for (var config : List.copyOf(loadedConfigs.keySet())) {
      if (config.getType() != ModConfig.Type.SERVER) continue;
      modBuses.get(config.getModId()).post(new ModConfigEvent.Unloading(config));
      config.getSpec().acceptConfig(null);
      loadedConfigs.remove(config).close();
    }
  }
}
