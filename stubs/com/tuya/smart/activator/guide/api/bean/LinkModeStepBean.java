package com.tuya.smart.activator.guide.api.bean;

/** Stand-in for the activator guide's step bean: one step of a reset guide. */
public class LinkModeStepBean {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
