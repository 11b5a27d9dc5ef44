/*
 * Consent statements a user can accept, each with a long code, a string resource for its text, a
 * required flag and an obsolete flag. Gson reads and writes them by the names in @SerializedName:
 * the older constants by their names, the newer ones by their code as a string, such as "36". The
 * companion maps codes back to constants and lists the statements still in use.
 */
package pl.lorletix.y24.mobi.android.network.models;

import com.google.gson.annotations.SerializedName;

import app.glide.StringIds;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Statement {
    @SerializedName("UNKNOWN")
    UNKNOWN(0, StringIds.statement_unknown, false, true),
    @SerializedName("Y24_RULES")
    Y24_RULES(33, 0, true, true),
    @SerializedName("DATA_PROCESSING")
    DATA_PROCESSING(34, 0, false, true),
    @SerializedName("DEVICES")
    DEVICES(35, 0, false, true),
    @SerializedName("36")
    Y24_RULES_V2(36L, StringIds.statement_y24_rules_v2, true, false, 8, null),
    @SerializedName("37")
    EMAILING(37L, StringIds.statement_emailing, false, false, 8, null),
    @SerializedName("38")
    SMS(38L, StringIds.statement_sms, false, false, 8, null),
    @SerializedName("39")
    EMAILING_PARTNERS(39L, StringIds.statement_emailing_partners, false, false, 8, null),
    @SerializedName("40")
    SMS_PARTNERS(40L, StringIds.statement_sms_partners, false, false, 8, null);
    
    public static final Companion Companion = new Companion(null);
    private final boolean isRequired;
    private final boolean obsolete;
    /**
     * Zero for Y24_RULES, DATA_PROCESSING and DEVICES, which carry no text resource.
     */
    private final int textResId;
    private final long value;

    private Statement(long value, int textResId, boolean isRequired, boolean obsolete) {
        this.value = value;
        this.textResId = textResId;
        this.isRequired = isRequired;
        this.obsolete = obsolete;
    }

    // Bit 8 of the mask makes "obsolete" fall back to false
    Statement(long value, int textResId, boolean isRequired, boolean obsolete, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Every constant built through this constructor passes mask 8, so each of them is stored
        // as not obsolete.
        this(value, textResId, isRequired, (mask & 8) != 0 ? false : obsolete);
    }

    public final boolean getObsolete() {
        return this.obsolete;
    }

    public final int getTextResId() {
        return this.textResId;
    }

    public final long getValue() {
        return this.value;
    }

    public final boolean isRequired() {
        return this.isRequired;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Matches codes only against the constants after UNKNOWN; an unmatched code, 0 included,
         * gives UNKNOWN. Example: 37 yields EMAILING, and 41 yields UNKNOWN.
         */
        public static Statement invoke(long value) {
            Object obj;
            Iterator it = ArraysKt.drop(Statement.values(), 1).iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((Statement) obj).getValue() == value) {
                    break;
                }
            }
            Statement statement = (Statement) obj;
            return statement == null ? Statement.UNKNOWN : statement;
        }

        /**
         * Keeps the constants after UNKNOWN whose obsolete flag is false, in declaration order:
         * Y24_RULES_V2, EMAILING, SMS, EMAILING_PARTNERS and SMS_PARTNERS. A new list is built on
         * each call.
         */
        public final List<Statement> getPresentStatements() {
            Iterable<Statement> drop = ArraysKt.drop(Statement.values(), 1);
            Collection arrayList = new ArrayList();
            for (Object obj : drop) {
                if (!((Statement) obj).getObsolete()) {
                    arrayList.add(obj);
                }
            }
            return (List) arrayList;
        }
    }
}
