/*
 * Holds the member list for whichever group was named last. setGroupName pushes a new Group into
 * groupTrigger, and switchMap then asks the group-member repository for that group's members. It
 * forwards that LiveData as members and drops the source from the previous group. loading is reset
 * to false on each switch and by stopLoading. BalancesAdapter passes this instance to every row's
 * MemberBalanceViewModel, which reads both kept repositories through the getters.
 */
package app.balances;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.bills.Group;
import app.bills.Member;
import app.valtarix.xml.bills.repository.BillRepository;
import app.valtarix.xml.bills.repository.DebtorRepository;
import app.valtarix.xml.bills.repository.GroupMemberRepository;
import app.valtarix.xml.bills.repository.GroupRepository;
import app.valtarix.xml.bills.repository.MemberRepository;
import app.util.Event;

import java.util.List;

public final class BalancesViewModel extends ViewModel {
    public final GroupMemberRepository groupMemberRepository;
    public final GroupRepository groupRepository;
    /**
     * Input of the switchMap; members emits nothing until a Group lands here.
     */
    public final MutableLiveData<Group> groupTrigger;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<Event<Integer>> messageEvent;
    public final LiveData<List<Member>> members;

    static {
        // The marker built here is not stored anywhere.
        new ConstructorMarker(null);
    }

    public BalancesViewModel(BillRepository billRepository, MemberRepository memberRepository,
                   GroupMemberRepository groupMemberRepository, DebtorRepository debtorRepository,
                   GroupRepository groupRepository) {
        Intrinsics.checkParameterIsNotNull(billRepository, "billRepository");
        Intrinsics.checkParameterIsNotNull(memberRepository, "memberRepository");
        Intrinsics.checkParameterIsNotNull(groupMemberRepository, "groupMemberRepository");
        Intrinsics.checkParameterIsNotNull(debtorRepository, "debtorRepository");
        Intrinsics.checkParameterIsNotNull(groupRepository, "groupRepository");
        this.groupMemberRepository = groupMemberRepository;
        this.groupRepository = groupRepository;
        this.groupTrigger = new MutableLiveData<>();

        // The mapping runs only when groupTrigger changes while members is observed, which is
        // after the constructor ends, so loading is already assigned by then.
        LiveData members = Transformations.switchMap(this.groupTrigger, new Function<Group, LiveData<List<Member>>>() {
            @Override
            public final LiveData<List<Member>> apply(Group group) {
                BalancesViewModel.this.loading.setValue(Boolean.valueOf(false));
                return BalancesViewModel.this.getGroupMemberRepository().getMembersByGroupName(group.getName());
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(members, "Transformations.switchMa…yGroupName(it.name)\n    }");
        this.members = members;
        this.loading = new MutableLiveData<>();
        // Starts as false, so observers of getLoading get a value before any group is named.
        this.loading.setValue(Boolean.valueOf(false));
        this.messageEvent = new MutableLiveData<>();
    }

    public final void setGroupName(String groupName) {
        Intrinsics.checkParameterIsNotNull(groupName, "groupName");
        // setValue must run on the main thread. LiveData dispatches every setValue, so naming the
        // same group again still reruns the switchMap function.
        this.groupTrigger.setValue(new Group(groupName));
    }

    public final void stopLoading(boolean load) {
        this.loading.setValue(Boolean.valueOf(false));
    }

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final GroupMemberRepository getGroupMemberRepository() {
        return this.groupMemberRepository;
    }

    public final GroupRepository getGroupRepository() {
        return this.groupRepository;
    }

    public final LiveData<List<Member>> getMembers() {
        return this.members;
    }

    public final LiveData<Event<Integer>> getMessageEvent() {
        return this.messageEvent;
    }

    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
