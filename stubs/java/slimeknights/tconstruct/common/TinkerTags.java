// Stand-in for Tinkers' Construct's TinkerTags: the item tags the mod checks.
package slimeknights.tconstruct.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class TinkerTags {
  public static final class Items {
    public static final TagKey<Item> MODIFIABLE = ItemTags.create(new ResourceLocation("tconstruct", "modifiable"));
  }
}
