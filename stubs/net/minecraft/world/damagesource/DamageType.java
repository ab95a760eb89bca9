// Stand-in for Minecraft's DamageType: a data-driven damage kind (message id, exhaustion).
package net.minecraft.world.damagesource;

/**
 * Holds only message id and exhaustion; Minecraft's record also has scaling, effects and death
 * message type.
 */
public record DamageType(String f_268677_, float f_268472_) {}
