package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/** Stand-in for the game's NativeImage: an ARGB BufferedImage behind the game's ABGR colours, read and written as PNG. */
public class class_1011 implements AutoCloseable {
    private final BufferedImage image;

    public class_1011(int width, int height, boolean useStb) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage read = ImageIO.read(stream);
        if (read == null) throw new IOException("Not a PNG image");
        int width = read.getWidth(), height = read.getHeight();
        class_1011 result = new class_1011(width, height, false);
        result.image.setRGB(0, 0, width, height, read.getRGB(0, 0, width, height, null, 0, width), 0, width);
        return result;
    }

    public int method_4307() { return image.getWidth(); }
    public int method_4323() { return image.getHeight(); }
    public int method_4315(int x, int y) { return swapRedBlue(image.getRGB(x, y)); }
    public void method_4305(int x, int y, int color) { image.setRGB(x, y, swapRedBlue(color)); }

    public void method_4326(int x, int y, int width, int height, int color) {
        for (int row = y; row < y + height; row++) {
            for (int column = x; column < x + width; column++) method_4305(column, row, color);
        }
    }

    public void method_4314(Path path) throws IOException { ImageIO.write(image, "png", path.toFile()); }

    @Override
    public void close() {
    }

    private static int swapRedBlue(int color) { return color & 0xFF00FF00 | (color & 0xFF) << 16 | color >> 16 & 0xFF; }
}
