package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** Stand-in for the game's pack screen: each folder or .zip of resourcepacks on the left, vanilla on the right. */
public class class_5375 extends class_437 {
    private class_521 field_25472;
    private class_521 field_25473;

    public class_5375() { super(class_2561.method_43471("resourcePack.title")); }

    @Override
    protected void method_25426() {
        field_25472 = method_37063(new class_521(field_22787, field_22789 / 2 - 204, 200, field_22790 - 112));
        field_25473 = method_37063(new class_521(field_22787, field_22789 / 2 + 4, 200, field_22790 - 112));
        field_25472.otherList = field_25473;
        field_25473.otherList = field_25472;
        // Packs are read straight from the folder and only the default pack goes on the right,
        // while the game fills both lists from its pack manager.
        try (Stream<Path> files = Files.list(Files.createDirectories(Path.of("resourcepacks")))) {
            files.filter(file -> Files.isDirectory(file) || file.toString().endsWith(".zip")).sorted()
                    .forEach(file -> add(field_25472, "file/" + file.getFileName(), file.getFileName().toString(), file));
        } catch (IOException e) {
            e.printStackTrace();
        }
        add(field_25473, "vanilla", "Default", class_310.VANILLA);
    }

    private static void add(class_521 list, String id, String name, Path path) {
        list.method_25321(new class_521.class_4271(new class_5369.class_5372(new class_3288(id, name, path)) {}));
    }
}
