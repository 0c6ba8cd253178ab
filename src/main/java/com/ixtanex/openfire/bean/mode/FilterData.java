/*
 * Serializable holder for three filter lists: grouped FilterTwoEntity categories, plus flat
 * FilterEntity lists for sorts and filters. Each setter stores the list reference it is given, and
 * each list stays null until set.
 */
package com.ixtanex.openfire.bean.mode;

import java.io.Serializable;
import java.util.List;

public class FilterData implements Serializable {
    private List<FilterTwoEntity> category;
    private List<FilterEntity> sorts;
    private List<FilterEntity> filters;

    public List<FilterTwoEntity> getCategory() {
        return category;
    }

    public List<FilterEntity> getFilters() {
        return filters;
    }

    public List<FilterEntity> getSorts() {
        return sorts;
    }

    public void setCategory(List<FilterTwoEntity> category) {
        this.category = category;
    }

    public void setFilters(List<FilterEntity> filters) {
        this.filters = filters;
    }

    public void setSorts(List<FilterEntity> sorts) {
        this.sorts = sorts;
    }
}
