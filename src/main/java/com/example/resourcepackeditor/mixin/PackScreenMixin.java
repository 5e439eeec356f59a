/*
 * Adds two buttons to class_5375 after its init: one edits or creates a pack, the other exports
 * the selected pack as a zip. getSelectedProfile takes the entry from field_25472, falling back to
 * field_25473, and reads its profile through the two accessor mixins. On each method_25394 call,
 * updateButtonText relabels the editor button with the selected pack's name and enables sharing
 * only for a non-vanilla selection. Export runs a save dialog and the zipping on a separate
 * thread.
 */
package com.example.resourcepackeditor.mixin;

import com.example.resourcepackeditor.client.ResourcePackEditorScreen;
import com.example.resourcepackeditor.client.TextureSelectorScreen;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_3288;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_521;
import net.minecraft.class_5369;
import net.minecraft.class_5375;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5375.class)
public abstract class PackScreenMixin extends class_437 {
    /**
     * Shadow fields bind to the target class's fields of the same names.
     */
    @Shadow
    private class_521 field_25472;
    @Shadow
    private class_521 field_25473;

    private class_4185 editorButton;
    private class_4185 shareButton;

    protected PackScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * Runs at the end of init, so these buttons are added after the target's own widgets.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        this.editorButton = this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.resourcepackeditor.create_pack"), button -> {
            class_3288 selected = this.getSelectedProfile();
            // A folder pack with an id of the form "file/<name>" whose textures folder exists or
            // can be made opens directly in the selector. Zips, non-file packs, or a failure fall
            // through to ResourcePackEditorScreen, which takes the selection as template, or null
            // if none.
            if (selected != null && !selected.method_14463().equals("vanilla")) {
                Path texturesPath = resolvePackTexturesPath(selected);
                if (texturesPath != null) {
                    this.field_22787.method_1507(new TextureSelectorScreen(this, texturesPath));
                    return;
                }
            }
            this.field_22787.method_1507(new ResourcePackEditorScreen(this, selected));
        }).method_46434(this.field_22789 / 2 - 154, this.field_22790 - 72, 150, 20).method_46431());

        this.shareButton = this.method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.resourcepackeditor.share"),
                button -> {
                    class_3288 selected = this.getSelectedProfile();
                    if (selected != null && !selected.method_14463().equals("vanilla")) {
                        sharePack(selected);
                    }
                }).method_46434(this.field_22789 / 2 + 4, this.field_22790 - 72, 150, 20).method_46431());
        // Starts disabled; updateButtonText enables it once a qualifying pack is selected.
        this.shareButton.field_22763 = false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Refreshes the label and share state on every call, so they follow selection changes.
        this.updateButtonText();
    }

    private void updateButtonText() {
        class_3288 selected = this.getSelectedProfile();
        boolean hasSelection = selected != null && !selected.method_14463().equals("vanilla");

        if (hasSelection) {
            this.editorButton.method_25355(class_2561.method_43469("gui.resourcepackeditor.edit_pack", selected.method_14457()));
        } else {
            this.editorButton.method_25355(class_2561.method_43471("gui.resourcepackeditor.create_pack"));
        }
        this.shareButton.field_22763 = hasSelection;
    }

    private void sharePack(class_3288 profile) {
        String id = profile.method_14463();
        // Only "file/" packs map to a path under resourcepacks. Other packs, and a path that does
        // not exist, are ignored without feedback.
        if (!id.startsWith("file/")) return;
        String name = id.substring("file/".length());
        Path packRoot = FabricLoader.getInstance().getGameDir().resolve("resourcepacks").resolve(name);
        if (!Files.exists(packRoot)) return;

        // A folder named "MyPack" suggests "MyPack.zip"; a name already ending in ".zip" is kept.
        String defaultName = name.endsWith(".zip") ? name : name + ".zip";

        // The save dialog blocks until closed, so it runs on its own named thread. Errors are only
        // printed.
        new Thread(() -> {
            String chosen;
            try (MemoryStack stack = MemoryStack.stackPush()) {
                // The filter list is allocated on the MemoryStack and is valid only inside this
                // try block, so the dialog is called before the stack pops.
                PointerBuffer filters = stack.mallocPointer(1);
                filters.put(stack.UTF8("*.zip"));
                filters.flip();
                chosen = TinyFileDialogs.tinyfd_saveFileDialog(
                        "Export Resource Pack", defaultName, filters, "Zip Archive (*.zip)");
            }
            // Null means the dialog was cancelled.
            if (chosen == null) return;
            // The extension check ignores case, so "out.ZIP" stays as is and "out" becomes
            // "out.zip".
            if (!chosen.toLowerCase().endsWith(".zip")) chosen += ".zip";

            try {
                writePackZip(packRoot, Paths.get(chosen));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, "ResourcePackZipper").start();
    }

    private static void writePackZip(Path source, Path target) throws IOException {
        // A folder is zipped file by file. A plain file, such as an existing zip pack, is copied
        // over the target.
        if (Files.isDirectory(source)) {
            try (ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(target));
                 Stream<Path> walk = Files.walk(source)) {
                walk.filter(Files::isRegularFile).forEach(file -> {
                    // Entry names are relative to the pack root and use forward slashes, so
                    // "assets\minecraft\x.png" becomes "assets/minecraft/x.png" and pack.mcmeta
                    // sits at the archive root.
                    String entry = source.relativize(file).toString().replace('\\', '/');
                    try {
                        zos.putNextEntry(new ZipEntry(entry));
                        Files.copy(file, zos);
                        zos.closeEntry();
                    } catch (IOException e) {
                        // forEach cannot throw checked exceptions, so the IOException is wrapped
                        // here and rethrown as its cause below.
                        throw new UncheckedIOException(e);
                    }
                });
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        } else {
            Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private Path resolvePackTexturesPath(class_3288 profile) {
        String id = profile.method_14463();
        // Returns null for non-file packs, for paths that are not folders (such as zips), and when
        // the textures folder cannot be created; the caller then opens ResourcePackEditorScreen.
        if (!id.startsWith("file/")) return null;
        String name = id.substring("file/".length());
        Path packRoot = FabricLoader.getInstance().getGameDir().resolve("resourcepacks").resolve(name);
        if (!Files.isDirectory(packRoot)) return null;
        Path texturesPath = packRoot.resolve("assets/minecraft/textures");
        try {
            // Creates any missing folders, so opening an existing pack can add empty folders to
            // it.
            Files.createDirectories(texturesPath);
        } catch (IOException e) {
            return null;
        }
        return texturesPath;
    }

    private class_3288 getSelectedProfile() {
        // Returns null until both shadowed fields are set.
        if (this.field_25472 == null || this.field_25473 == null) return null;
        class_521.class_4271 entry = this.field_25472.method_25334();
        // field_25472's entry takes priority; field_25473 is consulted only when it has none.
        if (entry == null) entry = this.field_25473.method_25334();
        if (entry == null) return null;
        class_5369.class_5371 pack = ((PackListWidgetResourcePackEntryAccessor) entry).getPack();
        if (pack == null) return null;
        // Both casts rely on the accessor mixins being applied to those classes at runtime.
        return ((ResourcePackOrganizerPackAccessor) pack).getProfile();
    }
}
