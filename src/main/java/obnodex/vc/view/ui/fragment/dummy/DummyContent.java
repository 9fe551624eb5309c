package obnodex.vc.view.ui.fragment.dummy;

/**
 * The items a list fragment hands to its listener.
 */
public class DummyContent {

    /**
     * DummyItem has no fields, so a listener can tell items apart only by instance.
     */
    public static class DummyItem {
    }
}
