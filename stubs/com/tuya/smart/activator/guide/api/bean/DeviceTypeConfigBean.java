package com.tuya.smart.activator.guide.api.bean;

/**
 * Stand-in for the maker's device type display config: a video url per pairing mode.
 */
public class DeviceTypeConfigBean {
    public String apVideoUrl;
    public String btVideoUrl;
    public String ezVideoUrl;
    public String gprsVideoUrl;
    public String nbVideoUrl;
    public String qcVideoUrl;
    public String qrVideoUrl;
    public String wcVideoUrl;
    public String zigsubVideoUrl;
    public String sub433VideoUrl;
}
