package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's Screen: children, focus, click, key and char dispatch, drawn children, the title. */
public abstract class class_437 implements class_364 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_339> drawables = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        drawables.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        drawables.add(widget);
        return method_25429(widget);
    }

    protected <T extends class_364> T method_25429(T child) {
        children.add(child);
        return child;
    }

    protected void method_48265(class_364 child) { focused = child; }
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xFF202020);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        drawables.forEach(drawable -> drawable.method_25394(context, mouseX, mouseY, delta));
    }

    public void method_25419() { field_22787.method_1507(null); }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes and there is no Tab or arrow navigation, while the game's screen
        // first asks whether it may close on Escape and moves focus on those keys.
        if (keyCode == 256) method_25419();
        return keyCode == 256 || focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) { return focused != null && focused.method_25400(chr, modifiers); }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("== " + getClass().getName() + " \"" + field_22785.getString() + "\"");
        children.forEach(child -> out.append("\n  ").append(child));
        return out.toString();
    }
}
