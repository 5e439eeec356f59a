package net.minecraft;

/** Stand-in for the game's ResourcePackOrganizer: its pack types, holding the profile the mod reads. */
public class class_5369 {
    public interface class_5371 {
        class_2561 method_29650();
    }

    public abstract static class class_5372 implements class_5371 {
        private final class_3288 field_25461;

        protected class_5372(class_3288 profile) { this.field_25461 = profile; }

        @Override
        public class_2561 method_29650() { return field_25461.method_14457(); }
    }
}
