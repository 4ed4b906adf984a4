package unnamed;

/**
 * Remembers, for the running app, the last tab chosen on the community preview page, so the next
 * opening of a community starts on the same tab.
 */
public class TabIndexStore {
    private static int index = 0;

    public static void saveIndex(int position) {
        index = position;
    }

    public static int getIndex() {
        return index;
    }
}
