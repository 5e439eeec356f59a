package com.example.resourcepackeditor;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the launcher in a child JVM as the start command does, in a temporary game directory; clicks at the printed positions. */
class JobsTest {
    static final String SELECTOR = "com.example.resourcepackeditor.client.TextureSelectorScreen", PACKS = "net.minecraft.class_5375";
    static final String SHARE = "\"Share\" at 217,168 size 150x20 ", CLEAR = "key 259\n".repeat(8);
    static final int GREY = 0xFF8F8F8F, RED = 0xFFFF0000;
    @TempDir
    Path dir;
    Path packs;
    final Map<String, String> env = new HashMap<>();

    @BeforeEach
    void createGameDirectory() throws Exception {
        packs = Files.createDirectories(dir.resolve("game/resourcepacks"));
    }

    String[] run(String... lines) throws Exception {
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Dvanilla.pack=" + dir.resolve("vanilla"), "net.fabricmc.loader.launch.Launcher")
                .directory(packs.getParent().toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile());
        builder.environment().putAll(env);
        Process process = builder.start();
        process.getOutputStream().write((String.join("\n", lines) + "\nquit\n").getBytes());
        process.getOutputStream().close();
        boolean quit = process.waitFor(60, TimeUnit.SECONDS);
        process.destroyForcibly();
        assertTrue(quit, "the game did not quit");
        return Files.readString(dir.resolve("out.txt")).split("== ");
    }

    static Path png(Path file, int size) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, size, size, pixelsOf(size, GREY), 0, size);
        ImageIO.write(image, "png", Files.createDirectories(file.getParent()).resolve(file.getFileName()).toFile());
        return file;
    }

    static int[] pixelsOf(int size, int color) {
        int[] pixels = new int[size * size];
        Arrays.fill(pixels, color);
        return pixels;
    }

    static int[] pixels(Path file) throws Exception {
        BufferedImage image = ImageIO.read(file.toFile());
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    static List<String> files(Path root) throws Exception {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).map(file -> root.relativize(file).toString()).sorted().toList();
        }
    }

    static List<String> entries(String screen) {
        return Pattern.compile("entry \"([^\"]*)\"").matcher(screen).results().map(match -> match.group(1)).toList();
    }

    Path zipPack() throws Exception {
        Path zip = packs.resolve("Z.zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("pack.mcmeta"));
            out.write("{\"pack\":{\"description\":\"zipped\"}}".getBytes());
            out.putNextEntry(new ZipEntry("assets/minecraft/textures/block/z.png"));
            out.write(Files.readAllBytes(png(dir.resolve("z.png"), 16)));
        }
        return zip;
    }

    @Test
    void startLoadsTheModAndSelectingAPackTurnsItsButtonsToItAndVanillaTurnsThemBack() throws Exception {
        Files.createDirectories(packs.resolve("Alpha"));
        String[] out = run("click 50 40", "click 300 40");
        assertTrue(out[0].contains("Resource Pack Editor Mod initialized!"));
        assertTrue(out[1].contains("\"Create Pack\" at 59,168 size 150x20 active") && out[1].contains(SHARE + "inactive"));
        assertTrue(out[2].contains("\"Edit Alpha\"") && out[2].contains(SHARE + "active"));
        assertTrue(out[3].contains("\"Create Pack\"") && out[3].contains(SHARE + "inactive"));
    }

    @Test
    void createWritesMetadataIconAndVanillaTexturesThenOpensTheSelector() throws Exception {
        Path vanilla = dir.resolve("vanilla/assets/minecraft/textures");
        png(vanilla.resolve("block/v.png"), 16);
        Files.writeString(png(vanilla.resolve("item/w.png"), 16).resolveSibling("w.txt"), "");
        String[] out = run("click 100 175", "type My Pack", "click 200 130", "type say \"hi\" \\o/", "click 150 170");
        Path pack = packs.resolve("My Pack");
        JsonObject meta = JsonParser.parseString(Files.readString(pack.resolve("pack.mcmeta"))).getAsJsonObject().getAsJsonObject("pack");
        assertEquals(34, meta.get("pack_format").getAsInt());
        assertEquals("say \"hi\" \\o/", meta.get("description").getAsString());
        assertArrayEquals(pixelsOf(64, 0xFFFFFFFF), pixels(pack.resolve("pack.png")));
        assertEquals(List.of("block/v.png", "item/w.png"), files(pack.resolve("assets/minecraft/textures")));
        assertTrue(out[6].startsWith(SELECTOR));
    }

    @Test
    void createStaysInactiveForAnEmptyNameAndWritesNothingForSpaces() throws Exception {
        String[] out = run("click 100 175", "type   ", "click 150 170", "click 250 170");
        assertTrue(out[2].contains("\"Create\" at 113,160 size 95x20 inactive") && out[3].contains("\"Create\" at 113,160 size 95x20 active"));
        assertEquals(List.of(), files(packs));
        assertTrue(out[5].startsWith(PACKS));
    }

    @Test
    void editOnAZipPackOpensThePrefilledFormAndCopiesItsTextures() throws Exception {
        zipPack();
        String[] out = run("click 50 40", "click 100 175", "click 150 170");
        assertTrue(out[3].contains("class_342 \"Z.zip_edited\"") && out[3].contains("class_342 \"zipped\""));
        assertArrayEquals(Files.readAllBytes(dir.resolve("z.png")), Files.readAllBytes(packs.resolve("Z.zip_edited/assets/minecraft/textures/block/z.png")));
    }

    @Test
    void selectorListsFoldersAndPngsSortedAndBackClimbsThenLeaves() throws Exception {
        Path textures = Files.createDirectories(packs.resolve("P/assets/minecraft/textures/block")).getParent();
        for (String file : List.of("block/b.png", "block/a.png", "top.png", "x.PNG", "notes.txt")) Files.writeString(textures.resolve(file), "");
        String[] out = run("click 50 40", "click 100 175", "click 100 50", "click 150 220", "click 150 220");
        assertEquals(List.of("[DIR] block", "top.png"), entries(out[3]));
        assertEquals(List.of("a.png", "b.png"), entries(out[4]));
        assertEquals(entries(out[3]), entries(out[5]));
        assertTrue(out[6].startsWith(PACKS));
    }

    @Test
    void paintingTwoPixelsAndSavingChangesOnlyThemWhileBadHexAndEscapeChangeNothing() throws Exception {
        Path texture = png(packs.resolve("P/assets/minecraft/textures/block/a.png"), 16);
        String[] out = run("click 50 40", "click 100 175", "click 100 50", "click 100 50", CLEAR + "type FF0000", CLEAR + "type GG0000",
                "click 138 35", "click 168 55", "click 250 220", "click 100 50", "click 148 35", "key 256");
        int[] expected = pixelsOf(16, GREY);
        expected[0] = expected[2 * 16 + 3] = RED;
        assertArrayEquals(expected, pixels(texture));
        assertTrue(out[out.length - 1].startsWith(SELECTOR) && entries(out[out.length - 1]).equals(List.of("a.png")));
    }

    @Test
    void editOnAFolderPackOpensItsNewTexturesFolderWhereEditIconPaintsPackPng() throws Exception {
        Path icon = png(packs.resolve("P/pack.png"), 64);
        String[] out = run("click 50 40", "click 100 175", "click 250 220", CLEAR + "type FF0000", "click 150 31", "click 250 220");
        assertTrue(out[3].startsWith(SELECTOR) && Files.isDirectory(packs.resolve("P/assets/minecraft/textures")));
        assertEquals(RED, pixels(icon)[0]);
    }

    void share(String target) throws Exception {
        env.put("PATH", Path.of("stubs/bin").toAbsolutePath() + ":" + System.getenv("PATH"));
        env.put("DISPLAY", "");
        if (target != null) env.put("ZENITY_SAVE_PATH", dir.resolve(target).toString());
        run("click 50 40", "click 300 175");
    }

    @Test
    void shareZipsAFolderPackWithPackMcmetaAtItsRoot() throws Exception {
        Files.createDirectories(packs.resolve("P/empty"));
        Files.writeString(packs.resolve("P/pack.mcmeta"), "{}");
        png(packs.resolve("P/assets/minecraft/textures/block/a.png"), 16);
        share("out");
        try (ZipFile zip = new ZipFile(dir.resolve("out.zip").toFile())) {
            assertEquals(List.of("assets/minecraft/textures/block/a.png", "pack.mcmeta"), zip.stream().map(ZipEntry::getName).sorted().toList());
        }
    }

    @Test
    void shareCopiesAZipPackAsItIs() throws Exception {
        Path zip = zipPack();
        share("copy.zip");
        assertArrayEquals(Files.readAllBytes(zip), Files.readAllBytes(dir.resolve("copy.zip")));
    }

    @Test
    void cancellingTheShareDialogWritesNothing() throws Exception {
        Files.createDirectories(packs.resolve("P"));
        share(null);
        assertTrue(files(dir).stream().noneMatch(file -> file.endsWith(".zip")));
    }
}
