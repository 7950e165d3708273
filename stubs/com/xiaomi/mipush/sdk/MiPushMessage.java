// Stand-in for Xiaomi Push (com.xiaomi.mipush.sdk, not served): a push message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private int messageType;
    private String title;
    private String content;
    private String description;

    public int getMessageType() {
        return messageType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
