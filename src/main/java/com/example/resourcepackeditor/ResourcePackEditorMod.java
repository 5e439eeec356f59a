/*
 * Entry point that the Fabric loader runs once through ModInitializer; it only logs a startup
 * message under the mod's logger.
 */
package com.example.resourcepackeditor;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourcePackEditorMod implements ModInitializer {
    public static final String MOD_ID = "resourcepackeditormod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Resource Pack Editor Mod initialized!");
    }
}
