/*
 * Copies PNG textures under textures/block and textures/item into a target resource pack folder,
 * writing each under assets/<namespace>/textures with the leading textures/ segment dropped. One
 * entry point reads through the resource manager obtained from class_310 and filters by namespace.
 * The other opens a pack from a profile and lists the minecraft namespace directly. Both create
 * parent folders, overwrite existing files, and log each failed file without stopping the
 * remaining copies.
 */
package com.example.resourcepackeditor.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_3288;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextureUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger("TextureUtils");

    /**
     * Extract default Minecraft textures to the specified directory.
     * @param targetPackPath Path to the target resource pack
     */
    public static void extractDefaultTextures(Path targetPackPath) {
        class_310 client = class_310.method_1551();
        // The namespace is fixed to minecraft, so only that namespace's textures are copied even
        // if the resource manager holds others.
        extractFromResourceManager(client.method_1478(), targetPackPath, "minecraft");
    }

    /**
     * Extract textures from a specific ResourcePackProfile.
     * @param profile The resource pack profile
     * @param targetPackPath Path to the target resource pack
     */
    public static void extractTexturesFromProfile(class_3288 profile, Path targetPackPath) {
        // The pack is closed after both folders are listed; a failure while opening or listing is
        // caught below and logged with the profile's method_14463 value.
        try (class_3262 resourcePack = profile.method_14458()) {
            Path assetsPath = targetPackPath.resolve("assets/minecraft/textures");
            String[] pathsToExtract = {"textures/block", "textures/item"};
            
            for (String path : pathsToExtract) {
                resourcePack.method_14408(
                    class_3264.field_14188,
                    "minecraft",
                    path,
                    (id, supplier) -> {
                        // Only .png entries are copied; any other file under these folders is
                        // skipped.
                        if (id.method_12832().endsWith(".png")) {
                            try (InputStream inputStream = supplier.get()) {
                                // Example: textures/block/stone.png becomes block/stone.png and is
                                // written to assets/minecraft/textures/block/stone.png inside the
                                // target pack.
                                String relativePath = id.method_12832().substring("textures/".length());
                                Path outputPath = assetsPath.resolve(relativePath);
                                // Subfolders such as block must exist before copying, or
                                // Files.copy throws and the file is only logged.
                                Files.createDirectories(outputPath.getParent());
                                Files.copy(inputStream, outputPath, StandardCopyOption.REPLACE_EXISTING);
                            } catch (IOException e) {
                                // A single failed file is logged and the listing moves on to the
                                // next entry.
                                LOGGER.error("Failed to extract texture from pack: " + id, e);
                            }
                        }
                    }
                );
            }
        } catch (Exception e) {
            LOGGER.error("Failed to extract textures from profile: " + profile.method_14463(), e);
        }
    }

    private static void extractFromResourceManager(class_3300 resourceManager, Path targetPackPath, String namespace) {
        Path assetsPath = targetPackPath.resolve("assets/" + namespace + "/textures");
        
        // Extract block and item textures
        String[] pathsToExtract = {"textures/block", "textures/item"};
        for (String path : pathsToExtract) {
            // The predicate keeps only ids in the given namespace ending in .png, so other
            // namespaces under the same folder are excluded.
            Map<class_2960, class_3298> textures = resourceManager.method_14488(
                path,
                id -> id.method_12836().equals(namespace) && id.method_12832().endsWith(".png")
            );
            
            textures.forEach((id, resource) -> {
                try (InputStream inputStream = resource.method_14482()) {
                    // Strip the textures/ prefix
                    String relativePath = id.method_12832().substring("textures/".length());
                    Path outputPath = assetsPath.resolve(relativePath);
                    Files.createDirectories(outputPath.getParent());
                    // Running the extraction again overwrites earlier copies, including edited
                    // ones, instead of failing.
                    Files.copy(inputStream, outputPath, StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    LOGGER.error("Failed to extract texture: " + id, e);
                }
            });
        }

        // Logged even when some files failed; those failures show only as earlier error lines.
        LOGGER.info("Textures extracted to: " + assetsPath);
    }
}
