package com.garneDor.sartelknowledge.Modal;

/**
 * One entry of getnews.php; Gson fills the fields from the server's JSON. newsType is "text" or
 * the kind of the document named by docu.
 */
public class NewsInfoVo {
    String title;
    String description;
    String date;
    String newsType;
    String docu;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getDocu() {
        return docu;
    }
}
