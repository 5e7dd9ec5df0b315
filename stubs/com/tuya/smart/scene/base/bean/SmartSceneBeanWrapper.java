package com.tuya.smart.scene.base.bean;

/**
 * Stand-in for the maker's scene list item: its type and a scene, an empty state or a group title.
 */
public class SmartSceneBeanWrapper {

    private int itemType;
    private SmartSceneBean sceneBean;
    private String emptyTip;
    private int emptyResId;
    private String groupTitle;

    public SmartSceneBeanWrapper(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public SmartSceneBean getSceneBean() {
        return sceneBean;
    }

    public void setSceneBean(SmartSceneBean sceneBean) {
        this.sceneBean = sceneBean;
    }

    public String getEmptyTip() {
        return emptyTip;
    }

    public int getEmptyResId() {
        return emptyResId;
    }

    public void setEmpty(String emptyTip, int emptyResId) {
        this.emptyTip = emptyTip;
        this.emptyResId = emptyResId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
