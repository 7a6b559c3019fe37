/*
 * Carries the single message type sent with a clear-messages request.
 */
package com.quabetra.star.observatory.tools.network.http.request.message;

public class ClearMessageParams {

    public String messageType;

    public ClearMessageParams(String messageType) {
        this.messageType = messageType;
    }
}
