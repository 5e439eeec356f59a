package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5375;

/** Stand-in for the game's main: opens the pack screen; after each input line it renders a frame and prints the screen. */
public class Main {
    /**
     * Lines from standard input take the place of the game's window and loop: click, type, key and
     * shot act on the open screen, and then a fresh frame is drawn and the screen printed.
     */
    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        class_310 client = new class_310();
        client.method_1507(new class_5375());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        BufferedImage frame = null;
        int mouseX = 0, mouseY = 0;
        for (String line = ""; line != null && !line.equals("quit"); line = input.readLine()) {
            String[] words = line.split(" ");
            String rest = line.substring(Math.min(line.length(), words[0].length() + 1));
            class_437 screen = client.field_1755;
            if (screen != null && !line.isEmpty()) switch (words[0]) {
                case "click" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    screen.method_25402(mouseX, mouseY, words.length > 3 ? Integer.parseInt(words[3]) : 0);
                }
                case "type" -> {
                    for (char chr : rest.toCharArray()) screen.method_25400(chr, 0);
                }
                case "key" -> screen.method_25404(Integer.parseInt(words[1]), 0, 0);
                case "shot" -> ImageIO.write(frame, "png", new File(rest));
                default -> { }
            }
            if ((screen = client.field_1755) == null) {
                System.out.println("== no screen");
                continue;
            }
            frame = new BufferedImage(screen.field_22789, screen.field_22790, BufferedImage.TYPE_INT_ARGB);
            screen.method_25394(new class_332(frame), mouseX, mouseY, 0);
            System.out.println(screen);
        }
    }
}
