package app.bill.data;

import androidx.lifecycle.LiveData;

import app.bills.Member;

/**
 * Member writes from WriteDao, plus a lookup by email.
 */
public interface MembersDao extends WriteDao<Member> {
    LiveData<Member> getMemberByEmail(String email);
}
