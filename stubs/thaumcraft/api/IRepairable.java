// Stand-in for Thaumcraft's IRepairable: marks gear that Thaumcraft may repair.
package thaumcraft.api;

public interface IRepairable {}
