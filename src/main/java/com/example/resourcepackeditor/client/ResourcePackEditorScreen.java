/*
 * Form that collects a pack name and description, builds a resource pack folder under the game
 * directory's resourcepacks folder, and then moves on to TextureSelectorScreen. With a
 * templateProfile, both fields are prefilled from that profile and TextureUtils copies textures
 * from it; without one, extractDefaultTextures fills the new pack. method_25426 builds the
 * widgets, and the name field's change listener keeps createButton enabled only while the name has
 * text. createPack does all the file work, and any IOException or InvalidPathException sends the
 * user back to the parent screen.
 */
package com.example.resourcepackeditor.client;

import com.example.resourcepackeditor.util.TextureUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1011;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3288;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ResourcePackEditorScreen extends class_437 {
    private final class_437 parent;
    /**
     * Null when creating a fresh pack. When set, it selects the edit title and button label, seeds
     * both fields, and becomes the texture source.
     */
    private final class_3288 templateProfile;
    private class_342 nameField;
    private class_342 descriptionField;
    private class_4185 createButton;

    public ResourcePackEditorScreen(class_437 parent) {
        this(parent, null);
    }

    public ResourcePackEditorScreen(class_437 parent, class_3288 templateProfile) {
        super(class_2561.method_43471(templateProfile == null ? "gui.resourcepackeditor.title" : "gui.resourcepackeditor.title_edit"));
        this.parent = parent;
        this.templateProfile = templateProfile;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Widgets are laid out around the centre: name at centerY-40, description at centerY, and
        // buttons at centerY+40. The 200-pixel row is split into two 95-wide buttons with a
        // 10-pixel gap, from centerX-100 to centerX-5 and from centerX+5.
        this.nameField = new class_342(this.field_22793, centerX - 100, centerY - 40, 200, 20, class_2561.method_43471("gui.resourcepackeditor.name"));
        this.nameField.method_1880(32);
        if (this.templateProfile != null) {
            // The suggested name removes "file/" from the profile id and appends "_edited", so
            // "file/MyPack" becomes "MyPack_edited".
            this.nameField.method_1852(this.templateProfile.method_14463().replace("file/", "") + "_edited");
        }
        // Re-checks createButton's state on each change to the name.
        this.nameField.method_1863(s -> this.updateCreateButton());
        this.method_25429(this.nameField);

        this.descriptionField = new class_342(this.field_22793, centerX - 100, centerY, 200, 20, class_2561.method_43471("gui.resourcepackeditor.description"));
        this.descriptionField.method_1880(128);
        if (this.templateProfile != null) {
            this.descriptionField.method_1852(this.templateProfile.method_14459().getString());
        }
        this.method_25429(this.descriptionField);

        this.createButton = this.method_37063(class_4185.method_46430(class_2561.method_43471(templateProfile == null ? "gui.resourcepackeditor.create" : "gui.resourcepackeditor.create_edit"), button -> this.createPack())
                .method_46434(centerX - 100, centerY + 40, 95, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> this.field_22787.method_1507(this.parent))
                .method_46434(centerX + 5, centerY + 40, 95, 20)
                .method_46431());

        // Sets the starting state for a prefilled or empty name, since no edit has happened yet.
        this.updateCreateButton();
        this.method_48265(this.nameField);
    }

    private void updateCreateButton() {
        // Tests the untrimmed text, so a name of only spaces still enables the button; createPack
        // rejects that name after trimming.
        this.createButton.field_22763 = !this.nameField.method_1882().isEmpty();
    }

    private void createPack() {
        String name = this.nameField.method_1882().trim();
        String description = this.descriptionField.method_1882().trim();

        if (name.isEmpty()) return;

        Path resourcePacksDir = FabricLoader.getInstance().getGameDir().resolve("resourcepacks");

        try {
            // The trimmed name becomes the folder name directly. Characters the file system
            // rejects raise InvalidPathException, which the catch below handles.
            Path packPath = resourcePacksDir.resolve(name);
            if (!Files.exists(packPath)) {
                Files.createDirectories(packPath);
            }

            Path mcmeta = packPath.resolve("pack.mcmeta");
            // Escape the description so it stays a valid JSON string
            String escapedDescription = description.replace("\\", "\\\\").replace("\"", "\\\"");
            // pack.mcmeta is rewritten each time with pack_format 34, replacing any file already
            // in a folder of the same name.
            String content = "{\n" +
                    "  \"pack\": {\n" +
                    "    \"pack_format\": 34,\n" +
                    "    \"description\": \"" + escapedDescription + "\"\n" +
                    "  }\n" +
                    "}";
            Files.writeString(mcmeta, content, StandardCharsets.UTF_8);

            // Created up front because the selector screen is rooted at this folder.
            Files.createDirectories(packPath.resolve("assets/minecraft/textures"));

            // Create default pack.png if it doesn't exist
            Path packPng = packPath.resolve("pack.png");
            // An existing pack.png is kept. Otherwise a 64x64 image filled with 0xFFFFFFFF, every
            // channel at full, is written, and try-with-resources closes the image.
            if (!Files.exists(packPng)) {
                try (class_1011 img = new class_1011(64, 64, false)) {
                    img.method_4326(0, 0, 64, 64, 0xFFFFFFFF);
                    img.method_4314(packPng);
                }
            }

            // Extract textures
            if (this.templateProfile != null) {
                TextureUtils.extractTexturesFromProfile(this.templateProfile, packPath);
            } else {
                TextureUtils.extractDefaultTextures(packPath);
            }

            // Go to texture selector
            this.field_22787.method_1507(new TextureSelectorScreen(this.parent, packPath.resolve("assets/minecraft/textures")));
        } catch (IOException | InvalidPathException e) {
            e.printStackTrace();
            this.field_22787.method_1507(this.parent);
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Replaces the usual background with a translucent black fill, alpha 0xCC, over the whole
        // screen.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xCC000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Title is centred at y=20. Each gray label sits 12 pixels above its field (centerY-52 and
        // centerY-12).
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        
        context.method_27535(this.field_22793, class_2561.method_43471("gui.resourcepackeditor.name_label").method_27692(class_124.field_1080), this.field_22789 / 2 - 100, this.field_22790 / 2 - 52, 0xAAAAAA);
        context.method_27535(this.field_22793, class_2561.method_43471("gui.resourcepackeditor.description_label").method_27692(class_124.field_1080), this.field_22789 / 2 - 100, this.field_22790 / 2 - 12, 0xAAAAAA);

        this.nameField.method_25394(context, mouseX, mouseY, delta);
        this.descriptionField.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Closing always goes back to parent.
        this.field_22787.method_1507(this.parent);
    }
}
