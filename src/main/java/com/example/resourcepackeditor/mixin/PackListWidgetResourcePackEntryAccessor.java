/*
 * Mixin accessor exposing the pack field of class_521.class_4271 so PackScreenMixin can read an
 * entry's pack.
 */
package com.example.resourcepackeditor.mixin;

import net.minecraft.class_521;
import net.minecraft.class_5369;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_521.class_4271.class)
public interface PackListWidgetResourcePackEntryAccessor {
    @Accessor("pack")
    class_5369.class_5371 getPack();
}
