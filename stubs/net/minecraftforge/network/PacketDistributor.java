// Stand-in for Forge's PacketDistributor: which server players a clientbound message reaches.
package net.minecraftforge.network;

import java.util.function.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PacketDistributor<T> {
    /**
     * Tests the squared distance against r2 squared; Forge tests it against r2 itself, so this
     * reaches farther.
     */
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>((p, player) ->
        player.m_9236_().m_46472_().equals(p.dim()) && player.m_20238_(new Vec3(p.x(), p.y(), p.z())) < p.r2() * p.r2());
    private final BiPredicate<T, ServerPlayer> reaches;
    PacketDistributor(BiPredicate<T, ServerPlayer> reaches) { this.reaches = reaches; }
    public PacketTarget with(Supplier<T> input) { T value = input.get(); return new PacketTarget(player -> reaches.test(value, player)); }

    public record TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {}
    public record PacketTarget(Predicate<ServerPlayer> reaches) {}
}
