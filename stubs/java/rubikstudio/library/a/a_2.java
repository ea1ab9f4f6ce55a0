// Stand-in for the lucky-wheel library's item class (obfuscated name kept).
package rubikstudio.library.a;

public class a_2 {
    /** text */
    public String a;
    /** icon drawable resource (not drawn by this stand-in) */
    public int c;
    /** slice colour */
    public int d;

    public a_2() {
    }
}
