package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric Loader's FabricLoader: the game directory is the working directory. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }
    public Path getGameDir() { return Path.of("").toAbsolutePath(); }
}
