/*
 * Defines one network channel at protocol version "1" and accepts only that version on either
 * side. Action messages go from client to server and trigger relic abilities, and Beam messages go
 * from server to client to draw a beam. register must run before either message is sent. Each
 * handler queues its work through enqueueWork and marks the packet handled.
 */
package sollanex;

import sollanex.client.RelicsClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class RelicsNetwork {
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        SollaNex.id("main"),
        () -> "1",
        version -> "1".equals(version),
        version -> "1".equals(version));

    private RelicsNetwork() {
    }

    /**
     * The action is written as one byte and read back unsigned, so only 0 to 255 round-trip.
     */
    public record Action(int action) {
        static void encode(Action message, FriendlyByteBuf buffer) {
            buffer.writeByte(message.action);
        }

        static Action decode(FriendlyByteBuf buffer) {
            return new Action(buffer.readUnsignedByte());
        }

        static void handle(Action message, Supplier<NetworkEvent.Context> context) {
            NetworkEvent.Context ctx = context.get();
            ctx.enqueueWork(() -> {
                ServerPlayer player = ctx.getSender();
                // Only living, non-spectating players without an open container may act.
                if (player == null || !player.m_6084_() || player.m_5833_() || player.f_36096_ != player.f_36095_) {
                    return;
                }
                // Action 0 needs the Discord Ring worn and action 1 needs no relic check. Any
                // other value is ignored.
                if (message.action == 0 && Relics.wearing(player, Relic.DISCORD_RING)) {
                    RelicUse.discord(player);
                } else if (message.action == 1) {
                    RelicUse.telekinesisAttack(player);
                }
            });
            ctx.setPacketHandled(true);
        }
    }

    /**
     * Writes six doubles and then the color. decode reads them in the same order, which holds
     * because Java evaluates constructor arguments left to right.
     */
    public record Beam(Vec3 from, Vec3 to, int color) {
        static void encode(Beam message, FriendlyByteBuf buffer) {
            buffer.writeDouble(message.from.f_82479_);
            buffer.writeDouble(message.from.f_82480_);
            buffer.writeDouble(message.from.f_82481_);
            buffer.writeDouble(message.to.f_82479_);
            buffer.writeDouble(message.to.f_82480_);
            buffer.writeDouble(message.to.f_82481_);
            buffer.writeInt(message.color);
        }

        static Beam decode(FriendlyByteBuf buffer) {
            return new Beam(new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()),
                new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()), buffer.readInt());
        }

        static void handle(Beam message, Supplier<NetworkEvent.Context> context) {
            NetworkEvent.Context ctx = context.get();
            // DistExecutor keeps RelicsClient from being touched outside the client.
            ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> RelicsClient.beam(message)));
            ctx.setPacketHandled(true);
        }
    }

    /**
     * The discriminators 0 and 1 must match on both sides. consumerNetworkThread runs handle on
     * the network thread, which is why both handlers use enqueueWork.
     */
    public static void register() {
        CHANNEL.messageBuilder(Action.class, 0, NetworkDirection.PLAY_TO_SERVER)
            .encoder(Action::encode)
            .decoder(Action::decode)
            .consumerNetworkThread(Action::handle)
            .add();
        CHANNEL.messageBuilder(Beam.class, 1, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(Beam::encode)
            .decoder(Beam::decode)
            .consumerNetworkThread(Beam::handle)
            .add();
    }

    /**
     * Reaches players within 128 blocks of from in the level's dimension.
     */
    public static void beam(ServerLevel level, Vec3 from, Vec3 to, int color) {
        CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
            from.f_82479_, from.f_82480_, from.f_82481_, 128.0D, level.m_46472_())), new Beam(from, to, color));
    }
}
