// Stand-in for Minecraft's ChunkAccess: a 16x16 column of a level (every chunk is loaded).
package net.minecraft.world.level.chunk;

public class ChunkAccess {}
