/*
 * Holds an int icon, a name and a link as a value, equal to another only when all three fields
 * match, with a hash code combining the same three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ThanksDetails {

    public final int icon;

    public final String name;

    public final String link;

    public ThanksDetails(int icon, String name, String link) {
        this.icon = icon;
        this.name = name;
        this.link = link;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThanksDetails)) {
            return false;
        }
        ThanksDetails thanksDetails = (ThanksDetails) obj;
        // Intrinsics.areEqual compares the strings with equals and treats two nulls as equal.
        return this.icon == thanksDetails.icon && Intrinsics.areEqual(this.name, thanksDetails.name) && Intrinsics.areEqual(this.link, thanksDetails.link);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order icon, name, link with multiplier 31: for icon 2 the result
        // is (name hash + 62) * 31 + link hash.
        int hash = (this.name.hashCode() + this.icon * 31) * 31;
        return this.link.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "ThanksDetails(icon=" + icon + ", name=" + name + ", link=" + link + ")";
    }
}
