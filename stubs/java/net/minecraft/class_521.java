package net.minecraft;

/** Stand-in for the game's PackListWidget: one row a pack; selecting one clears the other list's selection. */
public class class_521 extends class_4280<class_521.class_4271> {
    class_521 otherList;

    class_521(class_310 client, int x, int width, int height) {
        super(client, width, height, 32, 20);
        this.x = x;
    }

    @Override
    public void method_25313(class_4271 entry) {
        super.method_25313(entry);
        if (entry != null) otherList.method_25313(null);
    }

    public static class class_4271 extends class_4280.class_4281<class_4271> {
        private final class_5369.class_5371 field_19129;

        class_4271(class_5369.class_5371 pack) { this.field_19129 = pack; }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // Only the pack's name is drawn, while the game's row also draws its icon and
            // description.
            context.method_27535(null, field_19129.method_29650(), x + 4, y + 6, 0xFFFFFF);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) { return true; }
    }
}
