// Stand-in for Tinkers' Construct's ModifiableArmorItem: armor whose stats come from its tool definition.
package slimeknights.tconstruct.library.tools.item.armor;

import java.util.Objects;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import slimeknights.tconstruct.library.tools.definition.ModifiableArmorMaterial;
import slimeknights.tconstruct.library.tools.definition.ToolDefinition;
import slimeknights.tconstruct.library.tools.item.IModifiable;

/**
 * Unlike Tinkers' Construct's version, this stub runs no modifier hooks, even on inventory tick,
 * and keeps vanilla armor attributes.
 */
public class ModifiableArmorItem extends ArmorItem implements IModifiable {
  private final ToolDefinition toolDefinition;

  public ModifiableArmorItem(ArmorMaterial material, ArmorItem.Type type, Properties properties, ToolDefinition toolDefinition) {
    super(material, type, properties);
    this.toolDefinition = toolDefinition;
  }

  public ModifiableArmorItem(ModifiableArmorMaterial material, ArmorItem.Type type, Properties properties) {
    this(material, type, properties, Objects.requireNonNull(material.getArmorDefinition(type), "Missing tool definition for " + type));
  }

  @Override public ToolDefinition getToolDefinition() { return toolDefinition; }

  @Override public int getMaxStackSize(ItemStack stack) { return 1; }
}
