// Stand-in for Thaumcraft's Aspect: an aspect of the old Thaumcraft API, known by its tag.
package thaumcraft.api.aspects;

public record Aspect(String tag) {}
