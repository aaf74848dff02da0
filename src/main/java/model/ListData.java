/*
 * Wraps one page of items; the given list is kept as is, not copied.
 */
package model;

import java.util.List;

/**
 * 一页列表数据
 */
public class ListData<T> {
    private final List<T> list;

    public ListData(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }
}
