/*
 * Serializable group of FilterEntity options under a type string, with per-group selection state:
 * the chosen entry and a selected flag. The flag and the chosen entry have separate setters, and
 * neither setter updates the other.
 */
package com.ixtanex.openfire.bean.mode;

import java.io.Serializable;
import java.util.List;

public class FilterTwoEntity implements Serializable {
    private String type;
    private List<FilterEntity> list;
    private FilterEntity selectedFilterEntity;
    private boolean isSelected;

    public FilterTwoEntity() {
    }

    /**
     * Stores the list reference as given; the selection starts as a null entity with the flag
     * false.
     */
    public FilterTwoEntity(String type, List<FilterEntity> list) {
        this.type = type;
        this.list = list;
    }

    public List<FilterEntity> getList() {
        return list;
    }

    public FilterEntity getSelectedFilterEntity() {
        return selectedFilterEntity;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setList(List<FilterEntity> list) {
        this.list = list;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedFilterEntity(FilterEntity selectedFilterEntity) {
        this.selectedFilterEntity = selectedFilterEntity;
    }

    public void setType(String type) {
        this.type = type;
    }
}
