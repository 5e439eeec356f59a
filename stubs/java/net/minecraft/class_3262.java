package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

/** Stand-in for the game's ResourcePack: a folder pack, or a zip pack read through the JDK's zip file system. */
public class class_3262 implements AutoCloseable {
    final Path root;
    private final FileSystem zip;

    public class_3262(Path path) throws IOException {
        zip = Files.isDirectory(path) ? null : FileSystems.newFileSystem(path);
        root = zip == null ? path : zip.getPath("/");
    }

    public void method_14408(class_3264 type, String namespace, String prefix, class_7664 consumer) {
        Path namespaceRoot = root.resolve("assets").resolve(namespace);
        Path folder = namespaceRoot.resolve(prefix);
        if (!Files.isDirectory(folder)) return;
        try (Stream<Path> files = Files.walk(folder)) {
            files.filter(Files::isRegularFile).sorted().forEach(file -> consumer.accept(
                    new class_2960(namespace, namespaceRoot.relativize(file).toString()), () -> Files.newInputStream(file)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() throws IOException { if (zip != null) zip.close(); }

    public interface class_7664 extends BiConsumer<class_2960, class_7367<InputStream>> {
    }
}
