/*
 * Gives the app one shared repository for members: an email lookup returned as LiveData, and an
 * insert, both passed straight to MembersDao. Companion.getInstance creates the object on the
 * first call, under a lock on MemberRepositoryImplClassRef.INSTANCE, and returns that object on
 * every later call whatever arguments those calls pass.
 */
package app.bill.data;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import app.bills.Member;
import app.valtarix.xml.bills.repository.MemberRepository;
import app.valtarix.xml.util.AppExecutors;

public final class MemberRepositoryImpl implements MemberRepository {
    /**
     * Null until Factory.getInstance first runs; after that it is returned for every later call.
     */
    public static volatile MemberRepositoryImpl instance;
    /**
     * Static entry point for getInstance.
     */
    public static final Factory Companion = new Factory();
    public final AppExecutors appExecutors;
    public final MembersDao membersDao;

    public MemberRepositoryImpl(AppExecutors appExecutors, MembersDao membersDao) {
        this.appExecutors = appExecutors;
        this.membersDao = membersDao;
    }

    public static final class Factory {
        // Lazily creates the shared instance, locking on the class reference.
        public final MemberRepositoryImpl getInstance(AppExecutors appExecutors, MembersDao membersDao) {
            Intrinsics.checkParameterIsNotNull(appExecutors, "appExecutors");
            Intrinsics.checkParameterIsNotNull(membersDao, "membersDao");
            // Checked once without the lock for speed and again inside it, so concurrent first
            // calls still create only one object.
            if (MemberRepositoryImpl.instance == null) {
                synchronized (MemberRepositoryImplClassRef.INSTANCE) {
                    if (MemberRepositoryImpl.instance == null) {
                        MemberRepositoryImpl.instance = new MemberRepositoryImpl(appExecutors, membersDao);
                    }
                }
            }
            // Copies the volatile field into a local so the checked value is the one returned; if
            // it were null, throwNpe would raise a NullPointerException.
            MemberRepositoryImpl instance = MemberRepositoryImpl.instance;
            if (instance != null) {
                return instance;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public LiveData<Member> getMemberByEmail(String email) {
        // A null email throws here rather than reaching the query.
        Intrinsics.checkParameterIsNotNull(email, "email");
        return this.membersDao.getMemberByEmail(email);
    }

    @Override
    public void addMember(Member member) {
        Intrinsics.checkParameterIsNotNull(member, "member");
        // Runs on whatever thread calls addMember, with no hand-off to appExecutors.
        this.membersDao.insert(member);
    }
}
