// Stand-in for Tinkers' Construct's ModifiableArmorMaterial: an armor material whose pieces are Tinkers tools.
package slimeknights.tconstruct.library.tools.definition;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public final class ModifiableArmorMaterial implements ArmorMaterial {
  private final Map<ArmorItem.Type, ToolDefinition> definitions = new EnumMap<>(ArmorItem.Type.class);

  private ModifiableArmorMaterial(ResourceLocation id, SoundEvent equipSound, ArmorItem.Type... slots) {
    for (var slot : slots)
      definitions.put(slot, ToolDefinition.create(new ResourceLocation(id.getNamespace(), id.getPath() + "_" + slot.getName())));
  }

  /**
   * The equip sound is dropped here, while Tinkers' Construct keeps it as the material's equip
   * sound.
   */
  public static ModifiableArmorMaterial create(ResourceLocation id, SoundEvent equipSound) {
    return new ModifiableArmorMaterial(id, equipSound, ArmorItem.Type.values());
  }

  public ToolDefinition getArmorDefinition(ArmorItem.Type type) { return definitions.get(type); }
}
