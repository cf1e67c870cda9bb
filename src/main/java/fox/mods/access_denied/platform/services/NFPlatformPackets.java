/*
 * Sends builder data from the client to the server as a CreateRequirementC2SPacket through
 * NeoForge's PacketDistributor; on the server, handleData turns it into a requirement file.
 */
package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.requirements.builder.CreateRequirementC2SPacket;
import fox.mods.access_denied.requirements.builder.data.BuilderData;

import net.neoforged.neoforge.network.PacketDistributor;

public class NFPlatformPackets implements IPlatformPacket {

    @Override
    public void sendCreateRequirement(BuilderData data) {
        PacketDistributor.sendToServer(new CreateRequirementC2SPacket(data));
    }
}
