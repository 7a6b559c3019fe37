/*
 * Holds message list filters with paging; both constructors create pageRequest, so it is never
 * null after construction.
 */
package com.quabetra.star.observatory.tools.network.http.request.message;

import com.quabetra.star.observatory.tools.network.http.request.PageRequestParams;

public class MessageListParams {

    public String messageType;
    public String contractDeadLineEnum;
    public PageRequestParams pageRequest;
    public String workOrderSimpleStatusEnum;
    public String cusLevel;

    public MessageListParams() {
        pageRequest = new PageRequestParams();
    }

    /**
     * Sets the message type at construction and leaves the other filters null.
     */
    public MessageListParams(String messageType) {
        this.messageType = messageType;
        pageRequest = new PageRequestParams();
    }
}
