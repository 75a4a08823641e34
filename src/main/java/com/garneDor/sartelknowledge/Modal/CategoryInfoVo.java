package com.garneDor.sartelknowledge.Modal;

/**
 * One entry of category.php; Gson fills the fields from the server's JSON.
 */
public class CategoryInfoVo {
    String id;
    String category;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }
}
