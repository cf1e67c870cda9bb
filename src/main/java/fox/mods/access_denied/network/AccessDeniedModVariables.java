/*
 * One PlayerVariables object is attached to each player through PLAYER_VARIABLES. Handlers change
 * its public fields and then call syncPlayerVariables, which serializes the whole object and sends
 * it in a PlayerVariablesSyncMessage. The client handler deserializes that tag into its own copy,
 * so serializeNBT and deserializeNBT must agree on every key. ATTACHMENT_TYPES has to be
 * registered on the mod bus before PLAYER_VARIABLES resolves.
 */
package fox.mods.access_denied.network;

import fox.mods.access_denied.Constants;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The player statistics the requirements compare against. They are saved with the player, copied
 * to the respawned player, and synced to that player's client after every change.
 */
@EventBusSubscriber(modid = Constants.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public class AccessDeniedModVariables {
    /**
     * AccessDenied registers this on the mod bus; the holder below is empty until that
     * registration runs.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, Constants.MOD_ID);
    /**
     * serializable ties saving and loading to the INBTSerializable methods of PlayerVariables; the
     * supplier gives each player a fresh zeroed instance.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables",
            () -> AttachmentType.serializable(() -> new PlayerVariables()).copyOnDeath().build());

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Registers the server-to-client sync under version "1", the same string AccessDenied uses
        // for the builder packet.
        event.registrar("1").playToClient(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC, PlayerVariablesSyncMessage::handleData);
    }

    /**
     * Counters are doubles in memory and in NBT; a new instance starts each counter at 0 with
     * empty bounty maps.
     */
    public static class PlayerVariables implements INBTSerializable<CompoundTag> {
        public double blocksBroken = 0;
        public double blocksPlaced = 0;
        public double playerKills = 0;
        public double mobKills = 0;
        public double playTime = 0;
        public double deaths = 0;
        public double jumps = 0;
        public double timesFished = 0;
        // Keyed by registry id, for example "minecraft:zombie".
        public Map<String, Integer> mobBounties = new HashMap<>();
        public Map<String, Integer> blockBounties = new HashMap<>();

        /**
         * The sync message carries this same tag, so a new field must be added here and in
         * deserializeNBT or the client never sees it.
         */
        @Override
        public CompoundTag serializeNBT(HolderLookup.Provider lookupProvider) {
            CompoundTag nbt = new CompoundTag();
            nbt.putDouble("blocksBroken", blocksBroken);
            nbt.putDouble("blocksPlaced", blocksPlaced);
            nbt.putDouble("playerKills", playerKills);
            nbt.putDouble("mobKills", mobKills);
            nbt.putDouble("playTime", playTime);
            nbt.putDouble("deaths", deaths);
            nbt.putDouble("jumps", jumps);
            nbt.putDouble("timesFished", timesFished);
            nbt.put("mobBounties", writeBounties(mobBounties));
            nbt.put("blockBounties", writeBounties(blockBounties));
            return nbt;
        }

        /**
         * A missing double reads back as 0 and a missing compound as an empty one, so a tag
         * lacking a field loads with defaults.
         */
        @Override
        public void deserializeNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
            blocksBroken = nbt.getDouble("blocksBroken");
            blocksPlaced = nbt.getDouble("blocksPlaced");
            playerKills = nbt.getDouble("playerKills");
            mobKills = nbt.getDouble("mobKills");
            playTime = nbt.getDouble("playTime");
            deaths = nbt.getDouble("deaths");
            jumps = nbt.getDouble("jumps");
            timesFished = nbt.getDouble("timesFished");
            // The maps are replaced, not merged, so after each sync the client copy mirrors the
            // server's exactly.
            mobBounties = readBounties(nbt.getCompound("mobBounties"));
            blockBounties = readBounties(nbt.getCompound("blockBounties"));
        }

        /**
         * Each entry becomes an int tag under its id, for example {"minecraft:zombie": 3}.
         */
        private static CompoundTag writeBounties(Map<String, Integer> bounties) {
            CompoundTag nbt = new CompoundTag();
            bounties.forEach(nbt::putInt);
            return nbt;
        }

        private static Map<String, Integer> readBounties(CompoundTag nbt) {
            Map<String, Integer> bounties = new HashMap<>();
            for (String key : nbt.getAllKeys()) bounties.put(key, nbt.getInt(key));
            return bounties;
        }

        /**
         * The whole object is sent on every change. For non-ServerPlayer entities the call does
         * nothing.
         */
        public void syncPlayerVariables(Entity entity) {
            if (entity instanceof ServerPlayer serverPlayer)
                PacketDistributor.sendToPlayer(serverPlayer, new PlayerVariablesSyncMessage(this.serializeNBT(entity.registryAccess())));
        }
    }

    public record PlayerVariablesSyncMessage(CompoundTag data) implements CustomPacketPayload {
        public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "player_variables_sync"));
        /**
         * The tag travels as raw NBT through writeNbt and readNbt.
         */
        public static final StreamCodec<FriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of(
                (buffer, message) -> buffer.writeNbt(message.data()), buffer -> new PlayerVariablesSyncMessage(buffer.readNbt()));

        @Override
        public Type<PlayerVariablesSyncMessage> type() {
            return TYPE;
        }

        public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
            // enqueueWork runs the write on the game's main thread. context.player() is the
            // receiving client's player, whose attachment is overwritten with the server's values.
            context.enqueueWork(() -> context.player().getData(PLAYER_VARIABLES).deserializeNBT(context.player().registryAccess(), message.data()));
        }
    }
}
