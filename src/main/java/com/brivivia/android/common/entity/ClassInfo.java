/*
 * Read-only game category that holds an id and a display name; it has no setters.
 */
package com.brivivia.android.common.entity;

/**
 * 游戏分类
 */
public class ClassInfo {
    private String classId, name;

    public String getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }
}
