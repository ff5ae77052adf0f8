// Stand-in for Minecraft's CreativeModeTab (with Forge's builder()): title, icon and the items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
  private final Supplier<ItemStack> iconGenerator;
  private final DisplayItemsGenerator displayItemsGenerator;
  private final List<ItemStack> displayItems = new ArrayList<>();

  private CreativeModeTab(Builder builder) {
    iconGenerator = builder.iconGenerator;
    displayItemsGenerator = builder.displayItemsGenerator;
  }

  public static Builder builder() { return new Builder(); }

  public ItemStack getIconItem() { return iconGenerator.get(); }

  /** Fills the tab, as the client does when the creative screen opens. */
  public void buildContents(ItemDisplayParameters parameters) {
    displayItems.clear();
    // Stacks go straight in: the game refuses a count other than one and a stack added twice, and
    // Forge's tab-contents event does not run.
    displayItemsGenerator.accept(parameters, displayItems::add);
  }

  public List<ItemStack> getDisplayItems() { return displayItems; }

  public record ItemDisplayParameters(boolean hasPermissions) {}

  @FunctionalInterface
  public interface DisplayItemsGenerator {
    void accept(ItemDisplayParameters parameters, Output output);
  }

  @FunctionalInterface
  public interface Output {
    void accept(ItemStack stack);

    default void m_246326_(ItemLike item) { accept(new ItemStack(item)); }
  }

  public static class Builder {
    private Component displayName;
    private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
    private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};

    public Builder m_257941_(Component title) { displayName = title; return this; }

    public Builder m_257737_(Supplier<ItemStack> icon) { iconGenerator = icon; return this; }

    public Builder m_257501_(DisplayItemsGenerator generator) { displayItemsGenerator = generator; return this; }

    public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
  }
}
