package app.valtarix.xml.bills.data;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import app.bill.data.GroupWithMembersDao;
import app.bills.GroupMember;
import app.bills.Member;
import app.valtarix.xml.bills.repository.GroupMemberRepository;
import app.valtarix.xml.util.AppExecutors;

import java.util.List;

public final class GroupMemberRepositoryImpl implements GroupMemberRepository {
    /**
     * Null until Factory.getInstance first runs; after that it is returned for every later call.
     */
    public static volatile GroupMemberRepositoryImpl instance;
    public static final Factory Companion = new Factory();
    public final AppExecutors appExecutors;
    public final GroupWithMembersDao groupWithMembersDao;

    public GroupMemberRepositoryImpl(AppExecutors appExecutors, GroupWithMembersDao groupWithMembersDao) {
        this.appExecutors = appExecutors;
        this.groupWithMembersDao = groupWithMembersDao;
    }

    public static final class Factory {
        // Lazily creates the shared instance, locking on the class reference.
        public final GroupMemberRepositoryImpl getInstance(AppExecutors appExecutors, GroupWithMembersDao groupWithMembersDao) {
            Intrinsics.checkParameterIsNotNull(appExecutors, "appExecutors");
            Intrinsics.checkParameterIsNotNull(groupWithMembersDao, "groupWithMembersDao");
            if (GroupMemberRepositoryImpl.instance == null) {
                synchronized (GroupMemberRepositoryImplClassRef.INSTANCE) {
                    if (GroupMemberRepositoryImpl.instance == null) {
                        GroupMemberRepositoryImpl.instance = new GroupMemberRepositoryImpl(appExecutors, groupWithMembersDao);
                    }
                }
            }
            GroupMemberRepositoryImpl instance = GroupMemberRepositoryImpl.instance;
            if (instance != null) {
                return instance;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public LiveData<List<Member>> getMembersByGroupName(String groupName) {
        Intrinsics.checkParameterIsNotNull(groupName, "groupName");
        return this.groupWithMembersDao.getMembersByGroupName(groupName);
    }

    @Override
    public void addGroupMember(GroupMember groupMember) {
        Intrinsics.checkParameterIsNotNull(groupMember, "groupMember");
        this.groupWithMembersDao.insert(groupMember);
    }
}
