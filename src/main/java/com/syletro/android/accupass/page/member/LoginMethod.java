/*
 * A value wrapper around one int. Equality, hashing and the text form all use only that int, so
 * two instances holding 5 are equal and hash alike.
 */
package com.syletro.android.accupass.page.member;

public final class LoginMethod {
    public final int value;

    public final boolean equals(Object obj) {
        return (obj instanceof LoginMethod) && this.value == ((LoginMethod) obj).value;
    }

    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    public final String toString() {
        return "LoginMethod(value=" + this.value + ")";
    }

    public LoginMethod(int i) {
        this.value = i;
    }
}
