/*
 * Holds an immutable snapshot of reset-password validation: whether the new password is valid,
 * whether the repeat matches, and whether confirm may be pressed. equals compares all three flags,
 * hashCode is built from the same three, and toString lists them.
 */
package com.syletro.accountmanage.resetpassword;

import compose.ComposeNodeHelper;

public final class PwdStatus {
    public final boolean isConfirmEnable;
    public final boolean isPwdAgainCorrect;
    public final boolean isPwdCorrect;

    public PwdStatus(boolean isPwdCorrect, boolean isPwdAgainCorrect, boolean isConfirmEnable) {
        this.isPwdCorrect = isPwdCorrect;
        this.isPwdAgainCorrect = isPwdAgainCorrect;
        this.isConfirmEnable = isConfirmEnable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PwdStatus)) {
            return false;
        }
        PwdStatus pwdStatus = (PwdStatus) obj;
        if (this.isPwdCorrect != pwdStatus.isPwdCorrect) {
            return false;
        }
        if (this.isPwdAgainCorrect != pwdStatus.isPwdAgainCorrect) {
            return false;
        }
        return this.isConfirmEnable == pwdStatus.isConfirmEnable;
    }

    @Override
    public final int hashCode() {
        // Starts from isPwdCorrect's hash times 31, folds in isPwdAgainCorrect through
        // ComposeNodeHelper.hashBoolean with factor 31, then adds isConfirmEnable's hash.
        return Boolean.hashCode(this.isConfirmEnable) + ComposeNodeHelper.hashBoolean(Boolean.hashCode(this.isPwdCorrect) * 31, 31, this.isPwdAgainCorrect);
    }

    @Override
    public final String toString() {
        // The builder holds the text up to "isConfirmEnable="; the flag and ")" are passed to
        // ComposeNodeHelper.finishToString to complete it.
        return ComposeNodeHelper.finishToString(new StringBuilder("PwdStatus(isPwdCorrect=").append(this.isPwdCorrect)
                .append(", isPwdAgainCorrect=").append(this.isPwdAgainCorrect)
                .append(", isConfirmEnable="), this.isConfirmEnable, ")");
    }
}
