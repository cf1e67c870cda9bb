// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** One process plays both sides: a payload is encoded, decoded and handed to its handler. */
public class PacketDistributor {
    /** From the client's player to its player on the integrated server. */
    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        String name = client.player.getName().getString();
        ServerPlayer sender = client.getSingleplayerServer().getPlayers().stream()
                .filter(p -> p.getName().getString().equals(name)).findFirst().orElseThrow();
        deliver(payload, sender, true);
    }

    /** To the client of that player; a player with no client here receives nothing. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        if (client != null && client.player != null && client.player.getName().getString().equals(player.getName().getString()))
            deliver(payload, client.player, false);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload, Player receiver, boolean toServer) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.PAYLOADS.get(payload.type().id());
        if (registration == null || registration.toServer() != toServer)
            throw new IllegalStateException("Payload not registered for that direction: " + payload.type().id());
        FriendlyByteBuf sent = new FriendlyByteBuf();
        ((StreamCodec<FriendlyByteBuf, T>) registration.codec()).encode(sent, payload);
        T received = ((StreamCodec<FriendlyByteBuf, T>) registration.codec()).decode(new FriendlyByteBuf(sent.toByteArray()));
        registration.handler().handle(received, new IPayloadContext(receiver));
    }
}
