/*
 * Carries the int id of the message whose content is requested.
 */
package com.quabetra.star.observatory.tools.network.http.request.message;

public class GetMessageContentParams {
    public int id;

    public GetMessageContentParams(int id) {
        this.id = id;
    }
}
