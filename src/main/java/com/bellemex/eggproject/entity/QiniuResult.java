/*
 * Holds one info string and nothing else.
 */
package com.bellemex.eggproject.entity;

public class QiniuResult {

    public String info;
}
