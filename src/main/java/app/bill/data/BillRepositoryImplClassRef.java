/*
 * Kotlin reflection descriptor for the javaClass property. Its single static INSTANCE is the
 * object that BillRepositoryImpl's getInstance synchronizes on. Its overrides report the
 * property's name, owner and JVM signature, and get returns the runtime class of a
 * BillRepositoryImpl.
 */
package app.bill.data;

// Property reference to javaClass, used as the lock when creating the BillRepositoryImpl instance.
public final class BillRepositoryImplClassRef extends kotlin.jvm.internal.PropertyReference1 {
    /**
     * Created once when the class loads, so every caller of getInstance locks the same monitor.
     */
    public static final kotlin.reflect.KProperty1 INSTANCE = new BillRepositoryImplClassRef();

    @Override
    public String getName() {
        return "javaClass";
    }

    @Override
    public kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinPackage(kotlin.jvm.JvmClassMappingKt.class, "app_prodRelease");
    }

    @Override
    public String getSignature() {
        return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;";
    }

    @Override
    public Object get(Object obj) {
        // The cast throws ClassCastException for any object that is not a BillRepositoryImpl.
        return kotlin.jvm.JvmClassMappingKt.getJavaClass((BillRepositoryImpl) obj);
    }
}
