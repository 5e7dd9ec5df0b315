package com.tuya.smart.activator.guide.api.bean;

/**
 * Stand-in for the maker's category lookup result: its display videos.
 */
public class CategoryLevelThirdBean {
    public DeviceTypeConfigBean display;
}
