package unnamed;

/**
 * The image picker's resources under the names its code uses.
 */
public class PickerResources {

    public static class layout {
        public static final int list_item = R.layout.list_item;
    }
}
