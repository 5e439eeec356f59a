package net.minecraft;

/** Stand-in for the game's Identifier: a namespace and a path. */
public record class_2960(String method_12836, String method_12832) {
    @Override
    public String toString() { return method_12836 + ":" + method_12832; }
}
