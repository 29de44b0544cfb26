package app.valtarix.xml.bills.repository;

import androidx.lifecycle.LiveData;

import app.bills.Member;

/**
 * The people that groups are made of.
 */
public interface MemberRepository {
    LiveData<Member> getMemberByEmail(String email);

    void addMember(Member member);
}
