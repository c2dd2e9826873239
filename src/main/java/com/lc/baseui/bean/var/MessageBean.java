/*
 * Serializable message carrying a target path, its sender, a secondary source, a uuid and a
 * parameter string, all plain strings with getters and setters.
 */
package com.lc.baseui.bean.var;

import java.io.Serializable;

/**
 * 消息处理区
 */

public class MessageBean implements Serializable {

    public String from;
    public String params;
    public String secondarySource;
    public String toPath;
    public String uuid;
    /**
     * The argument order differs from the field order: toPath comes first and params last, so
     * positional calls must follow this signature.
     */
    public MessageBean(String toPath, String from, String secondarySource, String uuid, String params) {
        this.toPath = toPath;
        this.from = from;
        this.secondarySource = secondarySource;
        this.uuid = uuid;
        this.params = params;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getSecondarySource() {
        return secondarySource;
    }

    public void setSecondarySource(String secondarySource) {
        this.secondarySource = secondarySource;
    }

    public String getToPath() {
        return toPath;
    }

    public void setToPath(String toPath) {
        this.toPath = toPath;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
