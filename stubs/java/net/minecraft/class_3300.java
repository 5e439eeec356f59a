package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

/** Stand-in for the client's resource manager, over the built-in vanilla pack. */
public class class_3300 {
    private final Path vanilla;

    class_3300(Path vanilla) { this.vanilla = vanilla; }

    /**
     * Only the vanilla pack given to the constructor is searched, under each namespace of its
     * assets, while the game's manager searches every enabled pack.
     */
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new LinkedHashMap<>();
        try (class_3262 pack = new class_3262(vanilla); Stream<Path> namespaces = Files.list(vanilla.resolve("assets"))) {
            namespaces.sorted().forEach(namespace -> pack.method_14408(class_3264.field_14188, namespace.getFileName().toString(),
                    startingPath, (id, supplier) -> {
                        if (allowedPathPredicate.test(id)) found.put(id, new class_3298(supplier));
                    }));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
