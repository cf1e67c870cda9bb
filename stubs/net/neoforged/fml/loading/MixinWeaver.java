// Part of the stand-in host (not the real game/loader): weaves the mod's mixins into target/classes at build time,
// so the built classes run with the mixins applied and no Mixin agent or JVM flags.
package net.neoforged.fml.loading;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Usage: {@code MixinWeaver <classes dir>}. A copy of each unwoven class is kept in {@code mixin-originals/} next to
 * the classes dir, with the SHA-256 of the woven bytes written for it. A class file whose hash matches is our own
 * earlier output (javac did not recompile it), so it is woven again from the stored original; any other class file
 * is fresh javac output and is woven as it is.
 */
public final class MixinWeaver {

    private record Entry(Path file, Path original, Path hash, String name, byte[] bytes, byte[] input) {
    }

    public static void main(String[] args) {
        try {
            weave(Path.of(args[0]).toAbsolutePath());
        } catch (Throwable t) {
            System.err.println("[weaver] mixin weaving FAILED:");
            for (Throwable c = t; c != null; c = c.getCause()) {
                System.err.println("[weaver]   " + c);
            }
            System.exit(1);
        }
    }

    private static void weave(Path classes) throws Exception {
        Path originals = classes.resolveSibling("mixin-originals");
        Set<String> configNames = readConfigNames(classes.resolve("META-INF/neoforge.mods.toml"));

        List<Entry> entries = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String rel = classes.relativize(file).toString().replace(File.separatorChar, '/');
                Path original = originals.resolve(rel);
                Path hash = originals.resolve(rel + ".sha256");
                byte[] bytes = Files.readAllBytes(file);
                boolean ourOutput = Files.exists(hash) && Files.exists(original) && Files.readString(hash).equals(sha256(bytes));
                byte[] input = ourOutput ? Files.readAllBytes(original) : bytes;
                String internalName = rel.substring(0, rel.length() - ".class".length());
                StandInMixinService.CLASSES.put(internalName, input);
                entries.add(new Entry(file, original, hash, internalName.replace('/', '.'), bytes, input));
            }
        }

        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        configNames.forEach(Mixins::addConfiguration);
        List<IMixinConfig> configs = Mixins.getConfigs().stream().map(c -> c.getConfig()).toList();
        if (configs.size() != configNames.size()) {
            throw new IllegalStateException("could not read all mixin configs " + configNames + " (see the errors above)");
        }
        List<String> mixinPackages = configs.stream()
                .map(c -> c.getMixinPackage().endsWith(".") ? c.getMixinPackage() : c.getMixinPackage() + ".").toList();
        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();

        Set<String> woven = new TreeSet<>();
        for (Entry e : entries) {
            if (mixinPackages.stream().anyMatch(e.name()::startsWith)) {
                continue;
            }
            byte[] out = transformer.transformClassBytes(e.name(), e.name(), e.input());
            if (out != null && !Arrays.equals(out, e.input())) {
                Files.createDirectories(e.original().getParent());
                Files.write(e.original(), e.input());
                Files.writeString(e.hash(), sha256(out));
                if (!Arrays.equals(out, e.bytes())) {
                    Files.write(e.file(), out);
                }
                woven.add(e.name());
                String by = configs.stream().filter(c -> targets(c).contains(e.name()))
                        .map(IMixinConfig::getName).collect(Collectors.joining(", "));
                System.out.println("[weaver] woven " + e.name() + " with " + by);
            } else {
                // Not (or no longer) a mixin target: make sure javac's bytes are in place.
                if (!Arrays.equals(e.input(), e.bytes())) {
                    Files.write(e.file(), e.input());
                }
                Files.deleteIfExists(e.original());
                Files.deleteIfExists(e.hash());
            }
        }

        for (IMixinConfig config : configs) {
            for (String target : targets(config)) {
                if (!woven.contains(target)) {
                    throw new IllegalStateException("mixin target " + target + " of " + config.getName() + " is not in " + classes);
                }
            }
        }
    }

    private static Set<String> targets(IMixinConfig config) {
        return config.getTargets().stream().map(t -> t.replace('/', '.')).collect(Collectors.toSet());
    }

    private static Set<String> readConfigNames(Path modsToml) throws Exception {
        Set<String> names = new LinkedHashSet<>();
        if (Files.exists(modsToml)) {
            try (Reader reader = Files.newBufferedReader(modsToml)) {
                List<Config> mixins = new TomlParser().parse(reader).getOrElse("mixins", List.of());
                for (Config mixin : mixins) {
                    String name = mixin.get("config");
                    if (name != null) {
                        names.add(name);
                    }
                }
            }
        }
        return names;
    }

    private static String sha256(byte[] bytes) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
    }
}
