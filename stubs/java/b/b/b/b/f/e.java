// Stand-in for the Play services OnSuccessListener (obfuscated name kept).
package b.b.b.b.f;

public interface e<T> {
    void onSuccess(T result);
}
