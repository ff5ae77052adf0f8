// Stand-in for Minecraft's SoundEvent: sounds are known by their id; nothing is played.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {}
