// Stand-in for the Play services OnCanceledListener (obfuscated name kept).
package b.b.b.b.f;

public interface b_2 {
    void a();
}
