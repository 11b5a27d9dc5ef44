/*
 * Models the outcome of a login as a fixed set of subclasses: a singleton LoggedIn, LoginFailed
 * carrying an int, and AccountNotFound carrying the login type, token and optional email. The
 * private base constructor, reached through the marker constructor, keeps subclasses inside this
 * class. The two data-carrying states define value equality, so states with equal fields compare
 * equal and hash alike.
 */
package app.facebook;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import pl.lorletix.y24.actions.login.LoginType;

public abstract class LoginState {

    /**
     * Has no fields, so the single INSTANCE stands for every successful login and identity
     * comparison suffices.
     */
    public final static class LoggedIn extends LoginState {
        public static final LoggedIn INSTANCE = new LoggedIn();

        private LoggedIn() {
            super(null);
        }
    }

    public final static class LoginFailed extends LoginState {
        /**
         * The only state of a failure. It drives equals and is returned directly as the hash code,
         * so LoginFailed(5) hashes to 5.
         */
        private final int msg;

        public LoginFailed(int msg) {
            super(null);
            this.msg = msg;
        }

        public final int getMsg() {
            return this.msg;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof LoginFailed && getMsg() == ((LoginFailed) other).getMsg());
        }

        @Override
        public int hashCode() {
            return getMsg();
        }

        @Override
        public String toString() {
            return "LoginFailed(msg=" + getMsg() + ')';
        }
    }

    public final static class AccountNotFound extends LoginState {
        private final LoginType type;
        private final String token;
        private final String email;

        /**
         * type and token are required non-null; email may be null.
         */
        public AccountNotFound(LoginType type, String token, String email) {
            super(null);
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(token, "token");
            this.type = type;
            this.token = token;
            this.email = email;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getToken() {
            return this.token;
        }

        public final LoginType getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AccountNotFound)) {
                return false;
            }
            AccountNotFound accountNotFound = (AccountNotFound) other;
            if (this.type != accountNotFound.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.token, accountNotFound.token)) {
                return false;
            }
            // Compared with a null-tolerant check, so two states whose email is null are equal
            // when type and token match.
            return Intrinsics.areEqual(this.email, accountNotFound.email);
        }

        @Override
        public int hashCode() {
            // Combines fields with multiplier 31: (typeHash * 31 + tokenHash) * 31 + emailHash,
            // where a null email contributes 0.
            int result = (this.type.hashCode() * 31 + this.token.hashCode()) * 31;
            String email = this.email;
            return result + (email == null ? 0 : email.hashCode());
        }

        @Override
        public String toString() {
            return "AccountNotFound(type=" + this.type + ", token=" + this.token + ", email=" + this.email + ")";
        }
    }

    private LoginState() {
    }

    /**
     * The marker parameter is ignored. It only gives the nested subclasses an accessible way to
     * the private constructor.
     */
    public LoginState(DefaultConstructorMarker marker) {
        this();
    }
}
