/*
 * Holds three ArrayList references of QuestionModal, one per topic, each behind a plain getter and
 * setter; all three fields start as null.
 */
package com.garneDor.sartelknowledge.Modal;

import java.util.ArrayList;

public class PptListModal {
    /**
     * Each setter keeps the caller's list object itself, so edits made through either reference
     * are seen by both.
     */
    ArrayList<QuestionModal> list_PPT_Diabetics;
    ArrayList<QuestionModal> list_PPT_Cardiology;
    ArrayList<QuestionModal> list_PPT_General;

    public ArrayList<QuestionModal> getList_PPT_Diabetics() {
        return list_PPT_Diabetics;
    }

    public void setList_PPT_Diabetics(ArrayList<QuestionModal> list_PPT_Diabetics) {
        this.list_PPT_Diabetics = list_PPT_Diabetics;
    }

    public ArrayList<QuestionModal> getList_PPT_Cardiology() {
        return list_PPT_Cardiology;
    }

    public void setList_PPT_Cardiology(ArrayList<QuestionModal> list_PPT_Cardiology) {
        this.list_PPT_Cardiology = list_PPT_Cardiology;
    }

    public ArrayList<QuestionModal> getList_PPT_General() {
        return list_PPT_General;
    }

    public void setList_PPT_General(ArrayList<QuestionModal> list_PPT_General) {
        this.list_PPT_General = list_PPT_General;
    }
}
