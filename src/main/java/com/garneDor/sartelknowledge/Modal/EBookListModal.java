/*
 * Holds three separate ArrayList references of QuestionModal, one per topic, each read and
 * replaced through its own getter and setter; nothing is created here, so every getter returns
 * null until its setter has run.
 */
package com.garneDor.sartelknowledge.Modal;

import java.util.ArrayList;

public class EBookListModal {
    /**
     * Each setter keeps the caller's list object itself rather than a copy, so later changes to
     * that list show through the getter.
     */
    ArrayList<QuestionModal> list_Ebbok_Cardiology;
    ArrayList<QuestionModal> list_Ebbok_Endocrinology;
    ArrayList<QuestionModal> list_Ebbok_Diabetes;

    public ArrayList<QuestionModal> getList_Ebbok_Cardiology() {
        return list_Ebbok_Cardiology;
    }

    public void setList_Ebbok_Cardiology(ArrayList<QuestionModal> list_Ebbok_Cardiology) {
        this.list_Ebbok_Cardiology = list_Ebbok_Cardiology;
    }

    public ArrayList<QuestionModal> getList_Ebbok_Endocrinology() {
        return list_Ebbok_Endocrinology;
    }

    public void setList_Ebbok_Endocrinology(ArrayList<QuestionModal> list_Ebbok_Endocrinology) {
        this.list_Ebbok_Endocrinology = list_Ebbok_Endocrinology;
    }

    public ArrayList<QuestionModal> getList_Ebbok_Diabetes() {
        return list_Ebbok_Diabetes;
    }

    public void setList_Ebbok_Diabetes(ArrayList<QuestionModal> list_Ebbok_Diabetes) {
        this.list_Ebbok_Diabetes = list_Ebbok_Diabetes;
    }
}
