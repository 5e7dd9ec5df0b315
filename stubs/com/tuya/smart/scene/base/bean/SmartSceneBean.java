package com.tuya.smart.scene.base.bean;

/**
 * Stand-in for the maker's scene bean: a scene's name and whether it is enabled.
 */
public class SmartSceneBean {

    private String name;
    private boolean enabled;

    public SmartSceneBean(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
