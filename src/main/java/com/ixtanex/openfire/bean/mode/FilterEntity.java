package com.ixtanex.openfire.bean.mode;

import java.io.Serializable;

/**
 * One filter or sort entry: its key (also the text shown) and whether it is the chosen one.
 */
public class FilterEntity implements Serializable {

    private String key;
    private boolean isSelected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
