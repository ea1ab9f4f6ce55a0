// Stand-in for the Play services OnFailureListener (obfuscated name kept).
package b.b.b.b.f;

public interface d {
    void a(Exception e);
}
