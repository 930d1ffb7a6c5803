/*
 * An abstract base holding a status string and an info string, both null until set.
 */
package com.bellemex.eggproject.entity;

/**
 * {“status”:”n”，”info”:””}
 * 
 */
public abstract class AbstractBean {

    public String status;

    public String info;

}
