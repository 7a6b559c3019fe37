/*
 * Builds a bot message that Gson turns into a markdown object holding the content, plus a msgtype
 * field.
 */
package com.quabetra.star.observatory.module.comm.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 企业微信消息模板实体
 */
public class FEWeChatBotEntity {
    public FEWeChatBotContent markdown;

    @SerializedName("msgtype")
    public String msgType;

    public FEWeChatBotEntity(FEWeChatBotContent markdown) {
        this.markdown = markdown;
        // The only constructor fixes the type to markdown, matching the payload kept in the
        // markdown field.
        this.msgType = "markdown";
    }

    public static class FEWeChatBotContent {
        public String content;

        public FEWeChatBotContent(String content) {
            this.content = content;
        }
    }
}
