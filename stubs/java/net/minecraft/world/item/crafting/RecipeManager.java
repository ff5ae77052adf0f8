// Stand-in for Minecraft's RecipeManager: the loaded recipes, looked up by type and input.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
  private final List<Recipe<?>> recipes = new ArrayList<>();

  public void replaceRecipes(Iterable<Recipe<?>> loaded) {
    recipes.clear();
    loaded.forEach(recipes::add);
  }

  @SuppressWarnings("unchecked")
  public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
    return recipes.stream().filter(r -> r.getType() == type).map(r -> (T) r).filter(r -> r.matches(container, level)).findFirst();
  }
}
