package net.minecraft;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the game's Resource: a found file whose content opens on request. */
public record class_3298(class_7367<InputStream> supplier) {
    public InputStream method_14482() throws IOException { return supplier.get(); }
}
