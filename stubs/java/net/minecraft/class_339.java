package net.minecraft;

/** Stand-in for the game's ClickableWidget: a box with a message, drawn as a plain button. */
public abstract class class_339 implements class_364 {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected class_2561 message;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }

    /**
     * No visible flag is checked here, while the game's widget must also be visible for a point to
     * count as over it.
     */
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, field_22763 ? 0xFF6F6F6F : 0xFF303030);
        context.method_27534(null, message, x + width / 2, y + (height - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    protected String text() { return message.getString(); }

    @Override
    public String toString() {
        return String.format("%s \"%s\" at %d,%d size %dx%d %s", getClass().getSimpleName(), text(), x, y, width, height,
                field_22763 ? "active" : "inactive");
    }
}
