/*
 * Carries one subcategory's question set: its category and subcategory ids, its name, and the list
 * of checkable questions, filled through setters and read back through getters.
 */
package com.garneDor.sartelknowledge.Modal;

import java.util.ArrayList;

/**
 * The question set of one subcategory, as pptActivity collects it and DashboardActivity shows it.
 */
public class QuesInfoVo {
    String categoryid;
    String subcategoryid;
    String subcategoryname;
    /**
     * The getter returns the same list that setQuestionModals received, so a check set on one of
     * its questions shows in this set too.
     */
    ArrayList<QuestionModal> questionModals;

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getSubcategoryid() {
        return subcategoryid;
    }

    public void setSubcategoryid(String subcategoryid) {
        this.subcategoryid = subcategoryid;
    }

    public String getSubcategoryname() {
        return subcategoryname;
    }

    public void setSubcategoryname(String subcategoryname) {
        this.subcategoryname = subcategoryname;
    }

    public ArrayList<QuestionModal> getQuestionModals() {
        return questionModals;
    }

    public void setQuestionModals(ArrayList<QuestionModal> questionModals) {
        this.questionModals = questionModals;
    }
}
