// Stand-in for tc4revival's Aspect: an aspect of vis, known by its tag.
package tc4revival.aspect;

public record Aspect(String tag) {}
