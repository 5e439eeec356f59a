/*
 * Lets the user browse a pack's textures folder, listing only sub-folders and .png files, and
 * opens TextureEditorScreen on a chosen file. rootPath stays fixed while currentPath follows
 * navigation. Clicking a folder entry sets currentPath and calls refreshList; the back button
 * climbs one level or, at the root, returns to parent. The Edit Icon button assumes rootPath lies
 * three levels below the pack root.
 */
package com.example.resourcepackeditor.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextureSelectorScreen extends class_437 {
    private static final Logger LOGGER = LoggerFactory.getLogger("TextureSelectorScreen");
    private final class_437 parent;
    private final Path rootPath;
    /**
     * Always rootPath or a folder below it: entries only descend into children, and back stops
     * once it equals rootPath.
     */
    private Path currentPath;
    private FileListWidget list;

    public TextureSelectorScreen(class_437 parent, Path rootPath) {
        super(class_2561.method_43471("gui.resourcepackeditor.selector_title"));
        this.parent = parent;
        this.rootPath = rootPath;
        this.currentPath = rootPath;
    }

    @Override
    protected void method_25426() {
        // The list spans the full width, starts at y=40, leaves 80 pixels for header and buttons,
        // and uses 20-pixel rows.
        this.list = new FileListWidget(this.field_22787, this.field_22789, this.field_22790 - 80, 40, 20);
        this.method_25429(this.list);
        this.refreshList();

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.back"), button -> {
            if (this.currentPath.equals(this.rootPath)) {
                this.field_22787.method_1507(this.parent);
            } else {
                this.currentPath = currentPath.getParent();
                this.refreshList();
            }
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 95, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Edit Icon"), button -> {
            // pack.png is in the pack root, which is rootPath.getParent().getParent().getParent()
            // rootPath is .../assets/minecraft/textures
            Path packRoot = this.rootPath.getParent().getParent().getParent();
            Path packPng = packRoot.resolve("pack.png");
            // Does nothing if the pack has no pack.png.
            if (Files.exists(packPng)) {
                this.field_22787.method_1507(new TextureEditorScreen(this, packPng));
            }
        }).method_46434(this.field_22789 / 2 + 5, this.field_22790 - 30, 95, 20).method_46431());
    }

    private void refreshList() {
        // Entries are rebuilt on each navigation, sorted by Path's natural order. The listing
        // stream is closed by try-with-resources.
        this.list.clear();
        try (Stream<Path> stream = Files.list(this.currentPath)) {
            for (Path path : stream.sorted().collect(Collectors.toList())) {
                boolean isDir = Files.isDirectory(path);
                // The suffix test is case-sensitive, so "IMAGE.PNG" is skipped. Folders are listed
                // whatever they contain.
                boolean isPng = path.toString().endsWith(".png");
                if (isDir || isPng) {
                    this.list.method_25321(new FileEntry(path, isDir));
                }
            }
        } catch (IOException e) {
            // On failure the list stays empty after the clear, and the error is only logged.
            LOGGER.error("Failed to list files in: " + this.currentPath, e);
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xCC000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        this.list.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
        // Shows the location relative to rootPath: empty at the root, and "block" after opening a
        // block folder.
        context.method_27534(this.field_22793, class_2561.method_43470(this.rootPath.relativize(this.currentPath).toString()), this.field_22789 / 2, 22, 0xAAAAAA);
    }

    private class FileListWidget extends class_4280<FileEntry> {
        public FileListWidget(class_310 client, int width, int height, int top, int itemHeight) {
            super(client, width, height, top, itemHeight);
        }

        @Override
        public int method_25321(FileEntry entry) {
            return super.method_25321(entry);
        }

        /**
         * Used by refreshList to drop every current entry before re-listing.
         */
        public void clear() {
            this.method_25339();
        }

        @Nullable
        public class_364 method_25399() {
            return super.method_25336();
        }
    }

    private class FileEntry extends class_4280.class_4281<FileEntry> {
        private final Path path;
        private final boolean isDir;

        public FileEntry(Path path, boolean isDir) {
            this.path = path;
            this.isDir = isDir;
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // Folders get a "[DIR] " prefix, and the text is inset 5 pixels from the row's x and
            // y.
            String name = (isDir ? "[DIR] " : "") + path.getFileName().toString();
            context.method_25303(TextureSelectorScreen.this.field_22787.field_1772, name, x + 5, y + 5, 0xFFFFFF);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // Any mouse button acts. A folder opens in place; a file opens the editor, with this
            // screen passed as its parent.
            if (this.isDir) {
                TextureSelectorScreen.this.currentPath = this.path;
                TextureSelectorScreen.this.refreshList();
            } else {
                TextureSelectorScreen.this.field_22787.method_1507(new TextureEditorScreen(TextureSelectorScreen.this, this.path));
            }
            // Always reports the click as handled.
            return true;
        }

        @Override
        public class_2561 method_37006() {
            // Returns the bare file name, without the "[DIR] " prefix.
            return class_2561.method_43470(path.getFileName().toString());
        }
    }
}
