package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's Text: literal, or a key resolved through the en_us.json of the game and of each mod. */
public class class_2561 {
    private static Map<String, String> language;
    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String literal) { return new class_2561(literal, null); }
    public static class_2561 method_43471(String key) { return new class_2561(key, new Object[0]); }
    public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }
    public class_2561 method_27692(class_124 formatting) { return this; }

    public String getString() {
        if (args == null) return key;
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        return String.format(language().getOrDefault(key, key), values);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            ClassLoader loader = class_2561.class.getClassLoader();
            try {
                load(loader.getResource("assets/minecraft/lang/en_us.json"));
                for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                    String id = read(mod).get("id").getAsString();
                    load(loader.getResource("assets/" + id + "/lang/en_us.json"));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }

    private static void load(URL lang) throws IOException {
        if (lang != null) read(lang).entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
    }

    private static com.google.gson.JsonObject read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
