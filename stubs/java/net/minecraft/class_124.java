package net.minecraft;

/** Stand-in for the game's Formatting: GRAY, the colour the mod already draws its labels in. */
public enum class_124 {
    field_1080
}
