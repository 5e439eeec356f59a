/*
 * Mixin accessor exposing the profile field of ResourcePackOrganizer$AbstractPack so
 * PackScreenMixin can read a pack's profile.
 */
package com.example.resourcepackeditor.mixin;

import net.minecraft.class_3288;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net.minecraft.client.gui.screen.pack.ResourcePackOrganizer$AbstractPack")
public interface ResourcePackOrganizerPackAccessor {
    @Accessor("profile")
    class_3288 getProfile();
}
