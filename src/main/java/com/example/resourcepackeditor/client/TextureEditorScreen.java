package com.example.resourcepackeditor.client;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1011;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Paints single pixels of one PNG. The image is drawn enlarged as a grid, a left click sets the
 * pixel under the mouse to the current colour, and Save writes the file back to the same path.
 */
public class TextureEditorScreen extends class_437 {
    private static final Logger LOGGER = LoggerFactory.getLogger("TextureEditorScreen");
    private static final int GRID_Y = 30;
    private final class_437 parent;
    private final Path texturePath;
    private class_1011 image;
    // The current colour in the image's own ABGR order. It starts as opaque black.
    private int color = 0xFF000000;
    private int scale;
    private int gridX;

    public TextureEditorScreen(class_437 parent, Path texturePath) {
        super(class_2561.method_43469("gui.resourcepackeditor.editor_title", texturePath.getFileName().toString()));
        this.parent = parent;
        this.texturePath = texturePath;
    }

    @Override
    protected void method_25426() {
        // The image is read once, so a second init keeps unsaved pixels.
        if (this.image == null) {
            try (InputStream stream = Files.newInputStream(this.texturePath)) {
                this.image = class_1011.method_4309(stream);
            } catch (IOException e) {
                LOGGER.error("Failed to read texture: " + this.texturePath, e);
                this.field_22787.method_1507(this.parent);
                return;
            }
        }
        // The grid starts at y 30 with the largest whole scale that fits above the bottom row.
        int width = this.image.method_4307();
        int height = this.image.method_4323();
        this.scale = Math.max(1, Math.min((this.field_22789 - 40) / width, (this.field_22790 - 80) / height));
        this.gridX = (this.field_22789 - width * this.scale) / 2;

        // The field shows the colour as AARRGGBB. Typing RRGGBB or AARRGGBB changes it.
        class_342 colorField = new class_342(this.field_22793, this.field_22789 / 2 - 100, this.field_22790 - 30, 95, 20, class_2561.method_43471("gui.resourcepackeditor.color"));
        colorField.method_1880(8);
        colorField.method_1852(String.format("%08X", toArgb(this.color)));
        colorField.method_1863(this::updateColor);
        this.method_37063(colorField);

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.resourcepackeditor.save"), button -> {
            try {
                this.image.method_4314(this.texturePath);
            } catch (IOException e) {
                // The error is logged and the editor still closes.
                LOGGER.error("Failed to save texture: " + this.texturePath, e);
            }
            this.method_25419();
        }).method_46434(this.field_22789 / 2 + 5, this.field_22790 - 30, 95, 20).method_46431());

        this.method_48265(colorField);
    }

    private void updateColor(String text) {
        // Text that is not six or eight hex digits leaves the colour as it was. Six digits are
        // opaque.
        if (!text.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) return;
        int argb = (int) Long.parseLong(text, 16);
        if (text.length() == 6) argb |= 0xFF000000;
        this.color = toArgb(argb);
    }

    // Swapping red and blue turns ABGR into ARGB and back.
    private static int toArgb(int color) {
        return color & 0xFF00FF00 | (color & 0xFF) << 16 | color >> 16 & 0xFF;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        int x = (int) Math.floor((mouseX - this.gridX) / this.scale);
        int y = (int) Math.floor((mouseY - GRID_Y) / this.scale);
        // Only a left click inside the image paints.
        if (button != 0 || x < 0 || y < 0 || x >= this.image.method_4307() || y >= this.image.method_4323()) return false;
        this.image.method_4305(x, y, this.color);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
        for (int y = 0; y < this.image.method_4323(); y++) {
            for (int x = 0; x < this.image.method_4307(); x++) {
                int left = this.gridX + x * this.scale;
                int top = GRID_Y + y * this.scale;
                context.method_25294(left, top, left + this.scale, top + this.scale, toArgb(this.image.method_4315(x, y)));
            }
        }
    }

    @Override
    public void method_25419() {
        // Escape lands here too, so leaving without Save keeps the file as it was.
        this.image.close();
        this.field_22787.method_1507(this.parent);
    }
}
