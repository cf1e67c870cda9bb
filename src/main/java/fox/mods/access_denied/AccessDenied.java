/*
 * Mod entry point. The constructor registers the common config spec and the player-statistics
 * attachment types on the mod bus. It adds a listener that registers the builder's
 * client-to-server packet under payload version "1". It then records whether curios is loaded and
 * loads the dimension requirements. Because the curios flag is set before loadRequirements runs,
 * anything that reads it during loading sees the real value.
 */
package fox.mods.access_denied;

import fox.mods.access_denied.config.AccessDeniedConfiguration;
import fox.mods.access_denied.network.AccessDeniedModVariables;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.requirements.builder.CreateRequirementC2SPacket;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@Mod(Constants.MOD_ID)
public class AccessDenied {
    /**
     * Set at construction, depending on whether the curios mod is present. The item check reads it
     * to decide whether curio slots count.
     */
    public static boolean curios = false;

    public AccessDenied(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, AccessDeniedConfiguration.SPEC);
        AccessDeniedModVariables.ATTACHMENT_TYPES.register(modBus);
        modBus.addListener(RegisterPayloadHandlersEvent.class, event -> event.registrar("1")
                .playToServer(CreateRequirementC2SPacket.TYPE, CreateRequirementC2SPacket.STREAM_CODEC, CreateRequirementC2SPacket::handleData));
        curios = ModList.get().isLoaded("curios");
        DimensionRequirementsLoader.loadRequirements();
    }
}
