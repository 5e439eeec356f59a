package net.minecraft;

import java.io.IOException;

/** Stand-in for the game's InputSupplier: opens a resource's content. */
public interface class_7367<T> {
    T get() throws IOException;
}
