package com.selvavik.app.http.ping;

/**
 * One stored diagnosis of a failed request: its row id, text and when it was made.
 */
public class HttpPingInfo {
    private long id;
    private String error;
    private long createTime;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getError() { return error; }
    public void setError(String error) { this.error = error; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
