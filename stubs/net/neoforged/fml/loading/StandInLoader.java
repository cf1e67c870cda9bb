// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * The loader's part, done once: registers the mod's event subscribers to their buses (client and
 * server run in one process, as in single-player), constructs the @Mod class, loads its configs
 * and has its payloads registered.
 */
public class StandInLoader {
    public static final String MOD_PACKAGE = "fox/mods/access_denied";
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final ModContainer CONTAINER = new ModContainer("access_denied");
    private static boolean booted;

    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        try {
            List<Class<?>> classes = modClasses();
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(CONTAINER.getModId())))
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(type);
            }
            for (Class<?> type : classes)
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, CONTAINER);
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("The mod failed to load", e);
        }
        loadConfigs(false);
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
    }

    /** Reads the config files again, as when a file is edited while the game runs. */
    public static void reloadConfigs() {
        loadConfigs(true);
    }

    private static void loadConfigs(boolean reload) {
        for (ModConfig config : CONTAINER.configs) {
            Path file = FMLPaths.CONFIGDIR.get().resolve(config.getFileName());
            Config values = Files.exists(file) ? TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR) : null;
            config.getSpec().load(values);
            MOD_BUS.post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        }
    }

    /** The mod's classes but its mixins, which are woven into their targets instead. */
    private static List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        for (URL root : Collections.list(StandInLoader.class.getClassLoader().getResources(MOD_PACKAGE))) {
            Path base = Path.of(root.toURI()).getParent().getParent().getParent();
            try (Stream<Path> files = Files.walk(base.resolve(MOD_PACKAGE))) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = base.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                    if (!name.contains(".mixin.")) classes.add(Class.forName(name, false, StandInLoader.class.getClassLoader()));
                }
            }
        }
        return classes;
    }
}
