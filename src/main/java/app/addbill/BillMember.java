package app.addbill;

import app.bills.Member;

/**
 * One member of the bill's group in the bill form: whether they owe a share of the bill, and the
 * share as typed.
 */
public final class BillMember {
    public final Member member;
    public boolean checked;
    public String share;

    public BillMember(Member member) {
        this.member = member;
    }

    public Member getMember() {
        return member;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }
}
