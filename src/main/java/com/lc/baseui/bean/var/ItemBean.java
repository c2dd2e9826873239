/*
 * Serializable list item with a title and a field name, held in public fields that the getters and
 * setters also expose.
 */
package com.lc.baseui.bean.var;

import java.io.Serializable;

/**
 * 列表项：标题和字段名
 */
public class ItemBean implements Serializable {

    public String title;
    public String name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
