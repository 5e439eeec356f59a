package net.minecraft;

/** Stand-in for the game's TextRenderer: the draw context measures and draws text itself. */
public class class_327 {
}
