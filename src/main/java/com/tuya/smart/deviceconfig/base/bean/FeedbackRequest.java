/*
 * Request data for sending feedback, filled field by field through the nested bean's setters.
 * Nothing is checked: unset strings and lists stay null, and unset numbers stay 0.
 */
package com.tuya.smart.deviceconfig.base.bean;

import java.util.List;

public class FeedbackRequest {

    /**
     * The "jsonInput" of a feedback: device, category ids, text, contact, image keys and time.
     */
    public static class JsonInputBean {
        private String hdId;
        /**
         * Stored as given; no range is checked.
         */
        private int hdType;
        private List<String> images;
        /**
         * Boxed integers, so the list may hold null entries.
         */
        private List<Integer> fbCategoryIds;
        private String content;
        private String contact;
        /**
         * Kept as a raw long whose unit isn't fixed here; it is 0 until set.
         */
        private long occurTime;

        public String getHdId() {
            return hdId;
        }

        public void setHdId(String hdId) {
            this.hdId = hdId;
        }

        public int getHdType() {
            return hdType;
        }

        public void setHdType(int hdType) {
            this.hdType = hdType;
        }

        public List<String> getImages() {
            return images;
        }

        /**
         * The list is stored, not copied, so later changes made by the caller show up in this
         * bean.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<Integer> getFbCategoryIds() {
            return fbCategoryIds;
        }

        public void setFbCategoryIds(List<Integer> fbCategoryIds) {
            this.fbCategoryIds = fbCategoryIds;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public long getOccurTime() {
            return occurTime;
        }

        public void setOccurTime(long occurTime) {
            this.occurTime = occurTime;
        }
    }
}
