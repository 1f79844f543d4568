// Stand-in for Minecraft's Language: en_us of every assets/<ns>/lang folder on the classpath; a missing key reads as itself.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> translations = new HashMap<>();

    private Language() {
        try {
            for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                for (Path namespace : Files.list(Paths.get(assets.toURI())).toList()) {
                    Path lang = namespace.resolve("lang/en_us.json");
                    if (Files.exists(lang)) {
                        // Values are kept as written; Minecraft's loader rewrites numeric format
                        // codes such as %d to %s.
                        JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()
                                .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
    }

    public static Language getInstance() {
        return INSTANCE;
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
