/*
 * Only a bankList of BankName, which starts empty so it is not null by default.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class BankResult {

    public ArrayList<BankName> bankList=new ArrayList<BankName>();

}
