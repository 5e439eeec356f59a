package net.minecraft;

/** Stand-in for the game's ResourceType: client resources, found under "assets". */
public enum class_3264 {
    field_14188
}
