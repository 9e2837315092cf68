/*
 * Holds the concrete Activity subclasses for the home, detail, list and settings screens in static
 * fields, so other code can look them up at run time. Callers fill the fields through one of the
 * two setters before reading them back through the getters. Until a setter has run, each getter
 * returns null.
 */
package com.braritor.wifiassistant;

/**
 * Activity类注册中心
 * 保存各个Activity的类，提供全局获取
 */
public class ActivityClassRegistry {

    // 存储类的静态变量
    public static Class<? extends HomeActivity> homeClass;
    public static Class<? extends DetailActivity> detailClass;
    public static Class<? extends ListActivity> listClass;
    public static Class<? extends SettingsActivity> settingsClass;

    /**
     * Replaces only the detail, list and settings classes. homeClass keeps its earlier value, or
     * stays null if setAllClasses has never run.
     */
    public static void setClasses(
        Class<? extends DetailActivity> detailClass,
        Class<? extends ListActivity> listClass,
        Class<? extends SettingsActivity> settingsClass
    ) {
        ActivityClassRegistry.detailClass = detailClass;
        ActivityClassRegistry.listClass = listClass;
        ActivityClassRegistry.settingsClass = settingsClass;
    }

    public static void setAllClasses(
            Class<? extends HomeActivity> homeClass,
            Class<? extends DetailActivity> detailClass,
            Class<? extends ListActivity> listClass,
            Class<? extends SettingsActivity> settingsClass
    ) {
        ActivityClassRegistry.homeClass = homeClass;
        ActivityClassRegistry.detailClass = detailClass;
        ActivityClassRegistry.listClass = listClass;
        ActivityClassRegistry.settingsClass = settingsClass;
    }


    public static Class<? extends ListActivity> getListClass() {
        return listClass;
    }

    public static Class<? extends DetailActivity> getDetailClass() {
        return detailClass;
    }

    public static Class<? extends HomeActivity> getHomeClass() {
        return homeClass;
    }

    public static Class<? extends SettingsActivity> getSettingsClass() {
        return settingsClass;
    }
}
