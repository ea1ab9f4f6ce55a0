// Stand-in for the lucky-wheel library's item class.
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    /** Drawable resource (not drawn by this stand-in). */
    public int icon;
    /** Slice colour. */
    public int color;
}
