/*
 * Plain data holder for one notification, converted column by column by NotificationInfoDao. Every
 * field may be null; a null field is stored as SQL NULL and read back as null.
 */
package com.bellemex.eggproject.dao.notification;

/**
 * A received push notification (table "NOTIFICATION_INFO", see NotificationInfoDao), listed on the
 * notification screen until the user deletes it.
 */
public class NotificationInfo {

    /**
     * Primary key; it is null on a new object until NotificationInfoDao.updateKeyAfterInsert sets
     * the row id the database assigned.
     */
    private Long id;
    private String type;
    private String notificationId;
    private String mid;
    private String typeName;
    /**
     * Stored as TEXT exactly as given and not parsed as a date here.
     */
    private String time;
    private String content;
    private String imageUri;

    /**
     * Used to build an instance field by field with the setters before it is inserted.
     */
    public NotificationInfo() {
    }

    /**
     * The argument order matches the column order, which NotificationInfoDao.readEntity relies on
     * when it passes cursor values by position.
     */
    public NotificationInfo(Long id, String type, String notificationId, String mid, String typeName, String time, String content, String imageUri) {
        this.id = id;
        this.type = type;
        this.notificationId = notificationId;
        this.mid = mid;
        this.typeName = typeName;
        this.time = time;
        this.content = content;
        this.imageUri = imageUri;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
