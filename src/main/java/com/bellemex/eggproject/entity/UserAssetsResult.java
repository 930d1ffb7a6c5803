/*
 * Holds a status plus an AssetsData result, with no info message field.
 */
package com.bellemex.eggproject.entity;

/**
 * 我的资产
 */
public class UserAssetsResult {

    public String status;
    public AssetsData result;
}
