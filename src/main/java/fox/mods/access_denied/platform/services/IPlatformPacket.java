package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.requirements.builder.data.BuilderData;

/**
 * Each loader implements this over its own networking.
 */
public interface IPlatformPacket {
    void sendCreateRequirement(BuilderData data);
}
