/*
 * Carries a requirement built on the client to the server and saves it there as a JSON requirement
 * file. encode and decode form the stream codec and must stay in step: each field is written and
 * read in the same fixed order with matching types, so a field added, moved or retyped on one side
 * shifts every later read on the other.
 */
package fox.mods.access_denied.requirements.builder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fox.mods.access_denied.Constants;
import fox.mods.access_denied.requirements.DimensionRequirement;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.requirements.builder.data.BuilderData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CreateRequirementC2SPacket(BuilderData data) implements CustomPacketPayload {

    /**
     * Identifies this payload on the network as access_denied:create_requirement, and type() hands
     * it back.
     */
    public static final Type<CreateRequirementC2SPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("access_denied", "create_requirement"));

    /**
     * StreamCodec.of takes the encoder first and the decoder second; encode fixes the byte layout
     * that decode reads.
     */
    public static final StreamCodec<FriendlyByteBuf, CreateRequirementC2SPacket> STREAM_CODEC =
            StreamCodec.of(CreateRequirementC2SPacket::encode, CreateRequirementC2SPacket::decode);

    /**
     * Pretty printing writes each requirement file as indented, multi-line JSON.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * On the server: a sender below permission level 4, the level the builder button and the sync
     * command ask for, is ignored. Otherwise the requirement is written as one file in the folder
     * the loader reads, the maps itemsKey and effects becoming the lists of their keys, and the
     * requirements are reloaded so the new file applies at once.
     */
    public static void handleData(CreateRequirementC2SPacket packet, IPayloadContext context) {
        // The permission check comes before any work is queued, so a refused packet writes and
        // reloads nothing.
        if (!context.player().hasPermissions(4)) return;
        BuilderData data = packet.data();
        // The location biome, location dimension, free slots and date carried in the packet are
        // not among these arguments, so they never reach the file.
        DimensionRequirement requirement = new DimensionRequirement(data.getDimension(), data.isDisabled(), data.getPortalAction(),
                data.getBlocksBroken(), data.getBlocksPlaced(), data.getXpLevel(), data.getPlayerKills(), data.getMobKills(), data.getPlayTime(),
                new ArrayList<>(data.getItemsKey().keySet()), new ArrayList<>(data.getEffects().keySet()), data.getHealth(),
                data.getDeaths(), data.getChance(), data.getAdvancements(), data.getFtbQuestIds(), data.getJumps(), data.getTimesFished(),
                data.getMobBounties(), data.getBlockBounties());
        // Every character outside a-z, 0-9, '_', '.' and '-' becomes '_', so
        // "minecraft:the_nether" gives "minecraft_the_nether.json" and "Mod:Dim" gives
        // "_od__im.json"; two ids that differ only in replaced characters share one file, and the
        // later write wins.
        File file = new File(DimensionRequirementsLoader.CONFIG_DIR, data.getDimension().replaceAll("[^a-z0-9_.-]", "_") + ".json");
        // enqueueWork runs the write and the reload on the main server thread rather than on the
        // network thread that received the packet.
        context.enqueueWork(() -> {
            // Creates the folder and any missing parents; if it already exists nothing changes and
            // the result is ignored.
            DimensionRequirementsLoader.CONFIG_DIR.mkdirs();
            // FileWriter replaces an existing file of the same name and writes in the platform
            // default charset.
            try (FileWriter writer = new FileWriter(file)) {
                GSON.toJson(requirement, writer);
            } catch (IOException e) {
                Constants.LOG.error("Failed to write requirement file: {}", file.getName(), e);
                // Returning here skips the log line and the reload, so a failed write leaves the
                // loaded requirements as they were.
                return;
            }
            Constants.LOG.info("Player {} created requirement file {}", context.player().getName().getString(), file.getName());
            DimensionRequirementsLoader.loadRequirements();
        });
    }

    /**
     * Writes the dimension id, the disabled flag and portalAction first, then the counters, maps
     * and lists in the order decode reads them back.
     */
    private static void encode(FriendlyByteBuf buf, CreateRequirementC2SPacket packet) {
        BuilderData data = packet.data();
        buf.writeUtf(data.getDimension());
        buf.writeBoolean(data.isDisabled());
        buf.writeInt(data.getPortalAction());
        buf.writeInt(data.getBlocksBroken());
        buf.writeInt(data.getBlocksPlaced());
        buf.writeInt(data.getXpLevel());
        buf.writeInt(data.getPlayerKills());
        buf.writeInt(data.getMobKills());
        buf.writeInt(data.getPlayTime());

        // writeMap writes the entry count followed by each key and value pair, here a string key
        // with a boolean value.
        buf.writeMap(data.getItemsKey(),
                (b, key) -> b.writeUtf(key),
                (b, value) -> b.writeBoolean(value));

        buf.writeMap(data.getEffects(),
                (b, key) -> b.writeUtf(key),
                (b, value) -> b.writeInt(value));

        buf.writeFloat(data.getHealth());
        buf.writeInt(data.getDeaths());
        buf.writeInt(data.getChance());

        // writeCollection writes the element count and then each string; decode reads it back with
        // readList.
        buf.writeCollection(data.getAdvancements(),
                (b, value) -> b.writeUtf(value));

        buf.writeCollection(data.getFtbQuestIds(),
                (b, value) -> b.writeUtf(value));

        buf.writeInt(data.getJumps());
        buf.writeInt(data.getTimesFished());

        buf.writeMap(data.getMobBounties(),
                (b, key) -> b.writeUtf(key),
                (b, value) -> b.writeInt(value));

        buf.writeMap(data.getBlockBounties(),
                (b, key) -> b.writeUtf(key),
                (b, value) -> b.writeInt(value));

        // These four trailing fields travel to the server even though handleData does not use
        // them.
        buf.writeUtf(data.getLocationBiome());
        buf.writeUtf(data.getLocationDimension());

        buf.writeInt(data.getFreeSlots());
        buf.writeUtf(data.getDate());
    }

    /**
     * Builds a fresh BuilderData and fills it field by field in exactly the order encode wrote
     * them; readUtf here uses its default length limit, so a longer string fails the decode.
     */
    private static CreateRequirementC2SPacket decode(FriendlyByteBuf buf) {
        BuilderData data = new BuilderData();
        data.setDimension(buf.readUtf());
        data.setDisabled(buf.readBoolean());
        data.setPortalAction(buf.readInt());
        data.setBlocksBroken(buf.readInt());
        data.setBlocksPlaced(buf.readInt());
        data.setXpLevel(buf.readInt());
        data.setPlayerKills(buf.readInt());
        data.setMobKills(buf.readInt());
        data.setPlayTime(buf.readInt());

        // Each readMap reads the count and then that many pairs, with key and value readers
        // matching the writers in encode.
        data.setItemsKey(buf.readMap(FriendlyByteBuf::readUtf, FriendlyByteBuf::readBoolean));
        data.setEffects(buf.readMap(FriendlyByteBuf::readUtf, FriendlyByteBuf::readInt));

        data.setHealth(buf.readFloat());
        data.setDeaths(buf.readInt());
        data.setChance(buf.readInt());

        data.setAdvancements(buf.readList(FriendlyByteBuf::readUtf));
        data.setFtbQuestIds(buf.readList(FriendlyByteBuf::readUtf));

        data.setJumps(buf.readInt());
        data.setTimesFished(buf.readInt());

        data.setMobBounties(buf.readMap(FriendlyByteBuf::readUtf, FriendlyByteBuf::readInt));
        data.setBlockBounties(buf.readMap(FriendlyByteBuf::readUtf, FriendlyByteBuf::readInt));

        data.setLocationBiome(buf.readUtf());
        data.setLocationDimension(buf.readUtf());

        data.setFreeSlots(buf.readInt());
        data.setDate(buf.readUtf());

        return new CreateRequirementC2SPacket(data);
    }
}
