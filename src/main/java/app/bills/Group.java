/*
 * Holds a group name, which the constructor requires to be non-null; equality and hashing use only
 * the name.
 */
package app.bills;

import kotlin.jvm.internal.Intrinsics;

public final class Group {
    public final String name;

    public Group(final String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public String toString() {
        return "Group(name=" + name + ")";
    }

    /**
     * Returns the name's own hash, so groups with equal names hash alike.
     */
    public int hashCode() {
        return name != null?name.hashCode():0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Group) {
                Group group = (Group) other;
                if (Intrinsics.areEqual(name, group.name)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
