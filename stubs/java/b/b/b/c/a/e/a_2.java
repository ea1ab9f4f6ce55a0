// Stand-in for the Play Core OnSuccessListener (obfuscated name kept).
package b.b.b.c.a.e;

public interface a_2<T> {
    void onSuccess(T result);
}
