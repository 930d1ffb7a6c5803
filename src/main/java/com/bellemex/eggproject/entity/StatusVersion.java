/*
 * Pairs a status string with a VersionS result, which carries its own status.
 */
package com.bellemex.eggproject.entity;

public class StatusVersion {

    public String status;
    public VersionS result;
}
