// Stand-in for Tinkers' Construct's SlotType: kinds of modifier slots.
package slimeknights.tconstruct.library.tools;

public record SlotType(String name) {
  public static final SlotType UPGRADE = new SlotType("upgrades");
  public static final SlotType DEFENSE = new SlotType("defense");
  public static final SlotType ABILITY = new SlotType("abilities");
}
