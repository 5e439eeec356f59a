package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for the game's TextFieldWidget: one line typed at its end, Backspace, a maximum length, a listener. */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> listener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }
    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) listener.accept(this.text);
    }

    public void method_1863(Consumer<String> listener) { this.listener = listener; }
    public String method_1882() { return text; }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { return method_25405(mouseX, mouseY); }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // The active state is not checked and characters always go at the end, while the game's
        // field must be active and inserts at its cursor.
        if (chr < ' ' || text.length() >= maxLength) return false;
        method_1852(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 259 || text.isEmpty()) return false;
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_25303(null, text, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }

    @Override
    protected String text() { return text; }
}
