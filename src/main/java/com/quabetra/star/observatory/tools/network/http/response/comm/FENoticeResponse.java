/*
 * Holds a single notice entity in the field announce.
 */
package com.quabetra.star.observatory.tools.network.http.response.comm;

import com.quabetra.star.observatory.module.main.entity.comm.FENoticeEntity;

public class FENoticeResponse {

    public FENoticeEntity announce;
}
