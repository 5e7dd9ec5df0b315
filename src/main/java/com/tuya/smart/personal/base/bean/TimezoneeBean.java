/*
 * One time zone entry with id, name and offset, all held as strings. The offset is not parsed or
 * checked here, and it stays null until set.
 */
package com.tuya.smart.personal.base.bean;

public class TimezoneeBean {

    private String id;
    private String name;
    private String offset;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
