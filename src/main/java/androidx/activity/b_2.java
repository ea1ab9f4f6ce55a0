package androidx.activity;

/**
 * Runnable that calls c.access$3000 with the owner captured at construction.
 */
class b_2 implements Runnable {

    final c a;

    b_2(c owner) {
        this.a = owner;
    }

    @Override
    public void run() {
        c.access$3000(a);
    }

}
