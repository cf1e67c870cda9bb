// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/** The en_us texts of every assets/NAMESPACE/lang/en_us.json on the classpath. */
public class Language {
    /**
     * Only these two namespaces' en_us files are read in this stub, while the game loads the
     * language files of every loaded namespace and resource pack.
     */
    private static final String[] NAMESPACES = {"minecraft", "access_denied"};
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        for (String namespace : NAMESPACES) {
            try {
                Enumeration<URL> files = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        new Gson().fromJson(reader, JsonObject.class).entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }
}
