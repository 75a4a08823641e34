package com.garneDor.sartelknowledge.Modal;

/**
 * One checkable question: from question.php through Gson, or built from QuestionList's titles.
 */
public class QuestionModal {
    String id;
    String question;
    boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
