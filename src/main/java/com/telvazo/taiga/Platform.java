/*
 * Registers one molten fluid set per catalog material and holds small shared helpers. For each
 * material, register() files a fluid type, a source fluid, a flowing fluid, a bucket and a liquid
 * block, and stores each in a map keyed by name. The suppliers and properties(name) read those
 * maps only when the deferred registers invoke them, after the loop has filled every map, which is
 * how the five objects can refer to one another. FLUIDS, TYPES_REGISTER and the tab register are
 * attached to the bus here, while buckets and blocks go into Taiga's registers.
 */
package com.telvazo.taiga;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class Platform {
  private static final DeferredRegister<Fluid> FLUIDS =
      DeferredRegister.create(ForgeRegistries.FLUIDS, Taiga.ID);

  /**
   * Keyed by material name and filled in catalog order; properties(name) and the bucket and block
   * suppliers look entries up here, so each name must be present before the registers run their
   * suppliers.
   */
  private static final Map<String, RegistryObject<FlowingFluid>> SOURCES = new LinkedHashMap<>();

  private static final Map<String, RegistryObject<FlowingFluid>> FLOWING = new LinkedHashMap<>();

  private static final Map<String, RegistryObject<Item>> BUCKETS = new LinkedHashMap<>();

  private static final Map<String, RegistryObject<LiquidBlock>> BLOCKS = new LinkedHashMap<>();

  private static final DeferredRegister<FluidType> TYPES_REGISTER =
      DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, Taiga.ID);

  private static final Map<String, RegistryObject<FluidType>> TYPES = new LinkedHashMap<>();

  private static final DeferredRegister<CreativeModeTab> TABS =
      DeferredRegister.create(Registries.f_279569_, Taiga.ID);

  /**
   * The tab's icon is the vibranium_ore block, and its contents are every entry of Taiga.ITEMS,
   * which includes the buckets registered below.
   */
  private static final RegistryObject<CreativeModeTab> TAB =
      TABS.register("main",
          () -> CreativeModeTab.builder()
              .m_257941_(Component.m_237115_("itemGroup.taiga"))
              .m_257737_(() -> new ItemStack(Taiga.block("vibranium_ore")))
              .m_257501_((parameters, output) -> Taiga.ITEMS.getEntries().forEach(item -> output.m_246326_(item.get())))
              .m_257652_());

  public static Item.Properties itemProperties() {
    return new Item.Properties();
  }

  public static BlockBehaviour.Properties blockProperties() {
    return BlockBehaviour.Properties.m_284310_();
  }

  public static Component translate(String key, Object... args) {
    return Component.m_237110_(key, args);
  }

  /**
   * Applies a fixed amount of 4.0 using a source taken from the entity's own damage sources;
   * MoltenBlock calls this.
   */
  public static void burn(Entity entity) {
    entity.m_6469_(entity.m_269291_().m_269233_(), 4.0F);
  }

  /**
   * Finds a recipe of the fixed type that matches a one-slot container holding the stack, copies
   * its output and multiplies the output count by the input count, capped at the output's limit.
   * For example, 2 per input with 40 inputs and a limit of 64 gives min(64, 80) = 64. With no
   * match it returns the fallback stack constant.
   */
  public static ItemStack smelt(ItemStack stack, Level level) {
    return level.m_7465_()
        .m_44015_(RecipeType.f_44108_, new SimpleContainer(stack), level)
        .map(recipe -> {
          var result = recipe.m_8043_(level.m_9598_()).m_41777_();
          result.m_41764_(Math.min(result.m_41741_(), result.m_41613_() * stack.m_41613_()));
          return result;
        })
        .orElse(ItemStack.f_41583_);
  }

  public static void register(IEventBus bus) {
    for (var material : Catalog.MATERIALS) {
      var name = material.name();
      TYPES.put(name,
          TYPES_REGISTER.register("molten_" + name,
              () -> new FluidType(FluidType.Properties.create()
                  .density(2000)
                  .viscosity(10000)
                  .temperature(material.temperature() + 273)
                  .lightLevel(10)
                  .sound(SoundActions.BUCKET_FILL, SoundEvents.f_11783_)
                  .sound(SoundActions.BUCKET_EMPTY, SoundEvents.f_11780_)) {
                @Override
                public void initializeClient(
                    Consumer<IClientFluidTypeExtensions> consumer) {
                  // Client rendering reuses the vanilla water still and flow textures and tints
                  // them per material.
                  consumer.accept(new IClientFluidTypeExtensions() {
                    @Override
                    public ResourceLocation getStillTexture() {
                      return new ResourceLocation("minecraft", "block/water_still");
                    }

                    @Override
                    public ResourceLocation getFlowingTexture() {
                      return new ResourceLocation("minecraft", "block/water_flow");
                    }

                    @Override
                    public int getTintColor() {
                      // Setting the top byte gives a fully opaque ARGB tint, so a catalog colour
                      // of 0x3366CC becomes 0xFF3366CC.
                      return 0xFF000000 | material.color();
                    }
                  });
                }
              }));
      SOURCES.put(name,
          FLUIDS.register("molten_" + name, () -> new ForgeFlowingFluid.Source(properties(name))));
      FLOWING.put(name,
          FLUIDS.register("flowing_molten_" + name, () -> new ForgeFlowingFluid.Flowing(properties(name))));
      BUCKETS.put(name,
          Taiga.ITEMS.register(
              "molten_" + name + "_bucket",
              () -> new BucketItem(SOURCES.get(name), itemProperties().m_41487_(1).m_41495_(Items.f_42446_))));
      BLOCKS.put(name,
          Taiga.BLOCKS.register("molten_" + name,
              () -> new MoltenBlock(SOURCES.get(name), BlockBehaviour.Properties.m_284310_()
                  .m_278788_()
                  .m_280170_()
                  .m_60910_()
                  .m_60978_(100.0F)
                  .m_60953_(state -> 10)
                  .m_222994_())));
    }
    // Every supplier and map entry for all materials has been added by the time these registers
    // are attached.
    FLUIDS.register(bus);
    TYPES_REGISTER.register(bus);
    TABS.register(bus);
  }

  /**
   * Builds the properties shared by a material's source and flowing fluid from the four maps; the
   * fluid level drops by 2 per block and the tick rate is 20.
   */
  private static ForgeFlowingFluid.Properties properties(String name) {
    return new ForgeFlowingFluid.Properties(TYPES.get(name), SOURCES.get(name), FLOWING.get(name))
        .bucket(BUCKETS.get(name))
        .block(BLOCKS.get(name))
        .tickRate(20)
        .slopeFindDistance(2)
        .levelDecreasePerBlock(2);
  }
}
