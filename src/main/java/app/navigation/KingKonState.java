/*
 * Tab action carrying a KingKonType. Two instances are equal when their type references are
 * identical. The hash is the type's hash, or 0 when the type is null.
 */
package app.navigation;

import com.syletro.kingkong.model.KingKonType;

public final class KingKonState extends TabAction {
    public final KingKonType type;

    public KingKonState(KingKonType type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof KingKonState) || this.type != ((KingKonState) obj).type) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        KingKonType kingKonType = this.type;
        if (kingKonType == null) {
            // Returning 0 for null agrees with equals, where two null types compare equal.
            return 0;
        }
        return kingKonType.hashCode();
    }

    @Override
    public final String toString() {
        return "KingKon(type=" + this.type + ")";
    }
}
