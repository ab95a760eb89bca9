// Stand-in for Forge's KeyConflictContext: the built-in key contexts.
package net.minecraftforge.client.settings;

/**
 * Forge also has GUI.
 */
public enum KeyConflictContext implements IKeyConflictContext { UNIVERSAL, IN_GAME }
