/*
 * Wraps only a status string and serves as the result type of StatusVersion.
 */
package com.bellemex.eggproject.entity;

public class VersionS {

    public String status;
}
