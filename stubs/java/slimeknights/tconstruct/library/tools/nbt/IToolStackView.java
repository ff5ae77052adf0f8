// Stand-in for Tinkers' Construct's IToolStackView: a tool's state as hooks see it.
package slimeknights.tconstruct.library.tools.nbt;

public interface IToolStackView extends IToolContext {
  ModDataNBT getPersistentData();

  StatsNBT getStats();

  int getDamage();

  void setDamage(int damage);

  boolean isBroken();
}
