/*
 * Plain holder for the stored login row, which UserDao reads and writes through the constructor
 * and accessors.
 */
package com.bellemex.eggproject.dao.user;

/**
 * The logged-in user kept on the device (table "USER", see UserDao): the phone number as username
 * and the hashed password, read back at start for the auto-login and on token expiry.
 */
public class User {

    /**
     * A primitive, so it is never null; UserHelper.insert always passes 0.
     */
    private long id;
    private String username;
    /**
     * Kept as the string the caller passes to UserHelper.insert; nothing in this class transforms
     * it.
     */
    private String password;

    public User(long id, String username, String password) {
        this.id = id;
        this.username = username;
        this.password = password;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
