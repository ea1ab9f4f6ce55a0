// Stand-in for the Play services OnCompleteListener (obfuscated name kept).
package b.b.b.b.f;

public interface c<T> {
    void a(h<T> task);
}
