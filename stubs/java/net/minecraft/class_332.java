package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's DrawContext: fills and plain text drawn with Java2D on a frame. */
public class class_332 {
    private final Graphics2D graphics;
    final List<String> drawnTexts = new ArrayList<>();

    public class_332(BufferedImage frame) {
        graphics = frame.createGraphics();
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 9));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * The text renderer argument is ignored and no shadow is drawn, while the game draws this text
     * with a shadow in its own font.
     */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        drawnTexts.add(text);
        graphics.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        graphics.drawString(text, x, y + 8);
        return x + graphics.getFontMetrics().stringWidth(text);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_25303(textRenderer, text.getString(), x, y, color);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        method_25303(textRenderer, string, centerX - graphics.getFontMetrics().stringWidth(string) / 2, y, color);
    }
}
