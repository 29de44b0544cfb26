package app.bill.data;

// Property reference to javaClass, used as the lock when creating the BillRepositoryImpl instance.
public final class BillRepositoryClassRef extends e.l.c.k {
    /**
     * Only the identity of this single instance matters: getInstance synchronizes on it, so a
     * second instance would not share that lock.
     */
    public static final e.n.d_2 INSTANCE = new BillRepositoryClassRef();

    @Override
    public String d() {
        return "javaClass";
    }

    @Override
    public e.n.c_2 e() {
        return e.l.c.m.a(e.l.a_2.class, "app_prodRelease");
    }

    @Override
    public String f() {
        return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;";
    }

    @Override
    public Object get(Object obj) {
        return e.l.a_2.a((BillRepositoryImpl) obj);
    }
}
