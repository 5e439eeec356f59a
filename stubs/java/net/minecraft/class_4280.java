package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's AlwaysSelectedEntryListWidget: rows from its top; the entry that takes a click is selected. */
public abstract class class_4280<E extends class_4280.class_4281<E>> extends class_339 {
    private final List<E> entries = new ArrayList<>();
    private final int itemHeight;
    private E selected;

    public class_4280(class_310 client, int width, int height, int top, int itemHeight) {
        super(0, top, width, height, class_2561.method_43470(""));
        this.itemHeight = itemHeight;
    }

    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected void method_25339() {
        entries.clear();
        selected = null;
    }

    public E method_25334() { return selected; }
    public void method_25313(E entry) { selected = entry; }
    public E method_25336() { return selected; }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // There is no scrolling, so the row comes straight from the distance below the top.
        int index = (int) (mouseY - y) / itemHeight;
        if (!method_25405(mouseX, mouseY) || index >= entries.size()) return false;
        E entry = entries.get(index);
        if (entry.method_25402(mouseX, mouseY, button)) method_25313(entry);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Rows that would not fit whole in the height are never drawn, while the game's list
        // scrolls to reach them.
        for (int i = 0; i < entries.size() && (i + 1) * itemHeight <= height; i++) {
            E entry = entries.get(i);
            int top = y + i * itemHeight;
            if (entry == selected) context.method_25294(x, top, x + width, top + itemHeight, 0xFF505050);
            int drawn = context.drawnTexts.size();
            // Hovered is always false here, while the game's list passes whether the mouse is over
            // the row.
            entry.method_25343(context, i, top, x, width, itemHeight, mouseX, mouseY, false, delta);
            entry.shown = String.join(" ", context.drawnTexts.subList(drawn, context.drawnTexts.size()));
        }
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(super.toString());
        for (int i = 0; i < entries.size(); i++) {
            out.append(String.format("%n    entry \"%s\" at %d,%d%s", entries.get(i).shown, x, y + i * itemHeight,
                    entries.get(i) == selected ? " selected" : ""));
        }
        return out.toString();
    }

    public abstract static class class_4281<E extends class_4281<E>> implements class_364 {
        String shown = "";

        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta);

        public class_2561 method_37006() { return class_2561.method_43470(shown); }
    }
}
