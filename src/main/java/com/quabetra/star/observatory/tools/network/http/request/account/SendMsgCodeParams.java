/*
 * Body for requesting a verification code. extraData is the phone number followed by the current
 * epoch milliseconds, RSA-encrypted through RsaCipher with the embedded key string.
 */
package com.quabetra.star.observatory.tools.network.http.request.account;

import app.observatory.config.RsaCipher;

//发送登录验证码
public class SendMsgCodeParams {
    public String phone;
    public String extraData;

    public SendMsgCodeParams(String phone) {
        this.phone = phone;
        try {
            this.extraData = RsaCipher.encrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDPOhdNjHNvUFqV2rsM5k0uqPnRG9aRkziQlUR9JgJcERbEFeMIM7rtj18xl67FC/dvrQ3CZiMlQuTgS2VOvwam2Zd8nq9ykak1ycgHEVviwbsOKME0BMSTrJ+N/Jd06R2YX8vYDyKHjYyp3xVNkkdgndqKA1W5Uf2zeAdqetnFLQIDAQAB", phone + System.currentTimeMillis());
        } catch (Exception e) {
            // Any encryption failure is rethrown unchecked, so the constructor fails and no
            // half-built object is returned.
            throw new RuntimeException(e);
        }
    }
}
