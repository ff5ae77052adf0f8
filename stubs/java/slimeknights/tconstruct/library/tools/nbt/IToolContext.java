// Stand-in for Tinkers' Construct's IToolContext: what a tool's stat hooks may read.
package slimeknights.tconstruct.library.tools.nbt;

import java.util.List;

import net.minecraft.world.item.Item;
import slimeknights.tconstruct.library.modifiers.ModifierEntry;

public interface IToolContext {
  Item getItem();

  List<ModifierEntry> getModifierList();
}
