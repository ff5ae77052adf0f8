// Stand-in for Minecraft's EntityBlock: blocks that hold a block entity.
package net.minecraft.world.level.block;

public interface EntityBlock {
}
