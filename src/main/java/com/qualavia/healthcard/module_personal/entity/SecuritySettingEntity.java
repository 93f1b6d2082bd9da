/*
 * One row of the security settings list: title, content and status. All three are strings fixed at
 * construction, and status is free text, not an enum.
 */
package com.qualavia.healthcard.module_personal.entity;

/**
 * 安全设置列表项：名称、内容（如手机号）、设置状态
 */
public class SecuritySettingEntity {
    private String title;
    private String content;
    private String status;

    public SecuritySettingEntity(String title, String content, String status) {
        this.title = title;
        this.content = content;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }
}
