/*
 * Its single static INSTANCE is the object MemberRepositoryImpl.Factory locks on. This lock is
 * separate from the group repository's, so the two singletons never wait on each other. The
 * overrides give Kotlin reflection the name, owner and JVM signature of javaClass.
 */
package app.bill.data;

// Property reference to javaClass, used as the lock when creating the MemberRepositoryImpl instance.
public final class MemberRepositoryImplClassRef extends kotlin.jvm.internal.PropertyReference1 {
    public static final kotlin.reflect.KProperty1 INSTANCE = new MemberRepositoryImplClassRef();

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
        // Casts to MemberRepositoryImpl first, so any other object raises ClassCastException.
        return kotlin.jvm.JvmClassMappingKt.getJavaClass((MemberRepositoryImpl) obj);
    }
}
