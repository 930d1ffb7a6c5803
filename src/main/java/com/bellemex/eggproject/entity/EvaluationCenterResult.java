/*
 * Status with an EvaluationData list that starts empty; there is no info field.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class EvaluationCenterResult {

    public String status;
    
    public ArrayList<EvaluationData> result= new ArrayList<EvaluationData>();
}
