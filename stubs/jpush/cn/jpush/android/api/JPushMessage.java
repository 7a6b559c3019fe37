// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushMessage), written from the app's calls; no network.
package cn.jpush.android.api;

import java.io.Serializable;

/** The result of an alias operation: the alias (null when none), the caller's sequence, and 0 or an error code. */
public class JPushMessage implements Serializable {
    private final String alias;
    private final int sequence;
    private final int errorCode;

    JPushMessage(String alias, int sequence, int errorCode) {
        this.alias = alias;
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
