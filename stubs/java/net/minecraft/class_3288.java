package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/** Stand-in for the game's ResourcePackProfile: id, display name, pack.mcmeta's description, and opening the pack. */
public class class_3288 {
    private final String id;
    private final class_2561 displayName;
    private final Path path;
    private class_2561 description = class_2561.method_43470("");

    public class_3288(String id, String displayName, Path path) {
        this.id = id;
        this.displayName = class_2561.method_43470(displayName);
        this.path = path;
        try (class_3262 pack = method_14458(); Reader reader = Files.newBufferedReader(pack.root.resolve("pack.mcmeta"))) {
            description = class_2561.method_43470(JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("pack").get("description").getAsString());
        } catch (Exception noDescription) {
        }
    }

    public String method_14463() { return id; }
    public class_2561 method_14457() { return displayName; }
    public class_2561 method_14459() { return description; }
    public class_3262 method_14458() throws IOException { return new class_3262(path); }
}
