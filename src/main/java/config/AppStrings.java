/*
 * Holds the search box hint; the field is mutable and can be replaced at runtime.
 */
package config;

public final class AppStrings {
    public static String searchHint = "搜索游戏名称/分类";
}
