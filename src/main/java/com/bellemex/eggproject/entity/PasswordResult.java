/*
 * Carries just one status string, with no message field beside it.
 */
package com.bellemex.eggproject.entity;

public class PasswordResult {

    public String status;//主要状态
}
