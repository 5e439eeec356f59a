package net.minecraft;

/** Stand-in for the game's ButtonWidget and its builder: runs its action when clicked while active. */
public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) {
        super(0, 0, 150, 20, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(new class_4185(message, onPress));
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The action runs without any sound, unlike the game's button, which plays a click sound
        // first.
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public record class_7840(class_4185 button) {
        public class_7840 method_46434(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public class_4185 method_46431() { return button; }
    }
}
