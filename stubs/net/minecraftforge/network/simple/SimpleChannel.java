// Stand-in for Forge's SimpleChannel: a loopback channel between the integrated server and the one client.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

public class SimpleChannel {
    public final boolean compatible;
    public final Map<Integer, MessageBuilder<?>> messages = new HashMap<>();
    public SimpleChannel(boolean compatible) { this.compatible = compatible; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(this, type, id, direction); }
    public <MSG> void sendToServer(MSG message) { ServerPlayer local = local(); if (local != null) deliver(message, NetworkDirection.PLAY_TO_SERVER, local); }
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) { ServerPlayer local = local(); if (local != null && target.reaches().test(local)) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null); }
    private static ServerPlayer local() { Minecraft mc = Minecraft.m_91087_(); return mc == null ? null : mc.serverPlayer; }
    @SuppressWarnings("unchecked")
    private void deliver(Object message, NetworkDirection direction, ServerPlayer sender) {
        // An incompatible channel silently drops every message here, where Forge rejects the
        // connection instead.
        if (!compatible) return;
        // Picks the first registered type the message is an instance of, in hash-map order, where
        // Forge looks up the message's own class.
        MessageBuilder<Object> out = (MessageBuilder<Object>) messages.values().stream().filter(m -> m.type.isInstance(message)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass().getName()));
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.writeByte(out.id); out.encoder.accept(message, buffer);
        MessageBuilder<Object> in = (MessageBuilder<Object>) messages.get((int) buffer.readUnsignedByte());
        if (in.direction != direction) return;
        Object decoded = in.decoder.apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        in.handler.accept(decoded, () -> context);
    }

    public static class MessageBuilder<MSG> {
        final SimpleChannel channel; public final Class<MSG> type; public final int id; public final NetworkDirection direction;
        BiConsumer<MSG, FriendlyByteBuf> encoder; Function<FriendlyByteBuf, MSG> decoder; BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;
        MessageBuilder(SimpleChannel channel, Class<MSG> type, int id, NetworkDirection direction) { this.channel = channel; this.type = type; this.id = id; this.direction = direction; }
        public MessageBuilder<MSG> encoder(BiConsumer<MSG, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<MSG> decoder(Function<FriendlyByteBuf, MSG> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<MSG> consumerNetworkThread(BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) { this.handler = handler; return this; }
        public void add() { channel.messages.put(id, this); }
    }
}
