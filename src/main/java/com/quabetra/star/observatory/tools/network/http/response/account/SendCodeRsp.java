/*
 * Holds the salt string returned by the send-code request.
 */
package com.quabetra.star.observatory.tools.network.http.response.account;

public class SendCodeRsp {
    public String salt;
}
