/*
 * Holds the title and body text of a help popup, set empty or both at once.
 */
package com.quabetra.star.observatory.module.comm.entity;

/**
 * 弹窗帮助实体
 */
public class FETipEntity {

    public String title; // 标题

    public String content; // 内容

    public FETipEntity() {
    }

    public FETipEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
