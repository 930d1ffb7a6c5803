/*
 * Holds a status with a VersionData result describing one version.
 */
package com.bellemex.eggproject.entity;

//最新一条版本显示信息对象
public class VersionResult {

    public String status;
    public VersionData result;
}
