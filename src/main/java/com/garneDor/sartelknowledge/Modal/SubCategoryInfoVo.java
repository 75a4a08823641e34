package com.garneDor.sartelknowledge.Modal;

/**
 * One entry of subcategory.php; Gson fills the fields from the server's JSON.
 */
public class SubCategoryInfoVo {
    String id;
    String subcategory;

    public String getId() {
        return id;
    }

    public String getSubcategory() {
        return subcategory;
    }
}
