/*
 * Gives the app one shared repository for groups. Its reads return LiveData straight from
 * GroupDao, and its single write inserts a group through it. Callers get the object through
 * Companion.getInstance, which builds it under a lock on the first call and returns that same
 * object afterwards. The arguments passed on later calls therefore have no effect.
 */
package app.bill.data;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import app.bills.Group;
import app.bills.GroupDetails;
import app.valtarix.xml.bills.repository.GroupRepository;
import app.valtarix.xml.util.AppExecutors;

import java.util.List;

public final class GroupRepositoryImpl implements GroupRepository {
    /**
     * Null until Factory.getInstance first runs; after that it is returned for every later call.
     */
    public static volatile GroupRepositoryImpl instance;
    /**
     * Static holder for the factory, so callers write
     * GroupRepositoryImpl.Companion.getInstance(...).
     */
    public static final Factory Companion = new Factory();
    public final AppExecutors appExecutors;
    public final GroupDao groupDao;

    /**
     * Public, so code that calls it directly gets a separate object that is not the shared
     * instance.
     */
    public GroupRepositoryImpl(AppExecutors appExecutors, GroupDao groupDao) {
        this.appExecutors = appExecutors;
        this.groupDao = groupDao;
    }

    public static final class Factory {
        // Lazily creates the shared instance, locking on the class reference.
        public final GroupRepositoryImpl getInstance(AppExecutors appExecutors, GroupDao groupDao) {
            Intrinsics.checkParameterIsNotNull(appExecutors, "appExecutors");
            Intrinsics.checkParameterIsNotNull(groupDao, "groupDao");
            // Double-checked creation. The outer test skips the lock once the instance exists. The
            // inner test, inside the lock, stops two threads that both saw null from each building
            // an object. Because the field is volatile, other threads see the finished object.
            if (GroupRepositoryImpl.instance == null) {
                synchronized (GroupRepositoryImplClassRef.INSTANCE) {
                    if (GroupRepositoryImpl.instance == null) {
                        GroupRepositoryImpl.instance = new GroupRepositoryImpl(appExecutors, groupDao);
                    }
                }
            }
            // Reads the field once into a local so the value tested is the value returned; after
            // the block above it is set, and throwNpe raises a NullPointerException otherwise.
            GroupRepositoryImpl instance = GroupRepositoryImpl.instance;
            if (instance != null) {
                return instance;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public LiveData<List<Group>> getGroups() {
        return this.groupDao.getGroups();
    }

    @Override
    public LiveData<List<GroupDetails>> getGroupsDetails() {
        return this.groupDao.getGroupsDetails();
    }

    @Override
    public LiveData<GroupDetails> getGroupDetails(String groupName) {
        // Throws before any query is built if groupName is null.
        Intrinsics.checkParameterIsNotNull(groupName, "groupName");
        return this.groupDao.observeGroupDetailsByName(groupName);
    }

    @Override
    public void addGroup(Group group) {
        Intrinsics.checkParameterIsNotNull(group, "group");
        // Calls the DAO directly on the caller's thread, with no hand-off to appExecutors.
        this.groupDao.insert(group);
    }
}
