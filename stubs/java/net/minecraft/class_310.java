package net.minecraft;

import java.nio.file.Path;

/** Stand-in for the game client: the current screen at a fixed GUI size, the text renderer, the resource manager. */
public class class_310 {
    static final Path VANILLA = Path.of(System.getProperty("vanilla.pack", "vanilla")).toAbsolutePath();
    private static class_310 instance;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    private final class_3300 resourceManager = new class_3300(VANILLA);

    public class_310() { instance = this; }
    public static class_310 method_1551() { return instance; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }

    public class_3300 method_1478() { return resourceManager; }
}
