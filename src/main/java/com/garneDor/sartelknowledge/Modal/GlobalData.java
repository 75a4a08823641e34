/*
 * Carries one record made of user profile strings, pairs of per-topic answer strings for PPT and
 * e-book lists, two category strings and a date string, together with references to one
 * PptListModal and one EBookListModal. Every accessor is a plain read or write of one field with
 * no checks, and all the string fields are public, so callers may also bypass the setters.
 */
package com.garneDor.sartelknowledge.Modal;

public class GlobalData {
    /**
     * These six start as null, unlike the strings declared further down, so readers must handle
     * null until a setter or a direct assignment has run.
     */
    public   String id,name,email,mobileno,address,specality;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSpecality() {
        return specality;
    }

    public void setSpecality(String specality) {
        this.specality = specality;
    }
    /**
     * Both references start as null and are stored exactly as given, so after a setter call the
     * holder and the caller share the same list objects.
     */
    PptListModal pptListModal;
    EBookListModal eBookListModal;
    /**
     * All of these start as empty strings, so a getter returns "" rather than null for any slot
     * never written; being public, they may also be assigned directly without the setters.
     */
    public String ppt_Cardiology_ans1="",ppt_Cardiology_ans2="",ppt_Diabetes_ans1="",ppt_Diabetes_ans2="",ppt_General_ans1="",ppt_General_ans2="",CatgoryPPT="",CategoryEbbok="",trans_date="",
    ebook_Cardiology_ans1="",ebook_Cardiology_ans2="",ebook_Endocrinology_ans1="",ebook_Endocrinology_ans2="",ebook_Diabetes_ans1="",ebook_Diabetes_ans2="";

    public PptListModal getPptListModal() {
        return pptListModal;
    }

    public void setPptListModal(PptListModal pptListModal) {
        this.pptListModal = pptListModal;
    }

    public EBookListModal geteBookListModal() {
        return eBookListModal;
    }

    public void seteBookListModal(EBookListModal eBookListModal) {
        this.eBookListModal = eBookListModal;
    }

    public String getPpt_Cardiology_ans1() {
        return ppt_Cardiology_ans1;
    }

    public void setPpt_Cardiology_ans1(String ppt_Cardiology_ans1) {
        this.ppt_Cardiology_ans1 = ppt_Cardiology_ans1;
    }

    public String getPpt_Cardiology_ans2() {
        return ppt_Cardiology_ans2;
    }

    public void setPpt_Cardiology_ans2(String ppt_Cardiology_ans2) {
        this.ppt_Cardiology_ans2 = ppt_Cardiology_ans2;
    }

    public String getPpt_Diabetes_ans1() {
        return ppt_Diabetes_ans1;
    }

    public void setPpt_Diabetes_ans1(String ppt_Diabetes_ans1) {
        this.ppt_Diabetes_ans1 = ppt_Diabetes_ans1;
    }

    public String getPpt_Diabetes_ans2() {
        return ppt_Diabetes_ans2;
    }

    public void setPpt_Diabetes_ans2(String ppt_Diabetes_ans2) {
        this.ppt_Diabetes_ans2 = ppt_Diabetes_ans2;
    }

    public String getPpt_General_ans1() {
        return ppt_General_ans1;
    }

    public void setPpt_General_ans1(String ppt_General_ans1) {
        this.ppt_General_ans1 = ppt_General_ans1;
    }

    public String getPpt_General_ans2() {
        return ppt_General_ans2;
    }

    public void setPpt_General_ans2(String ppt_General_ans2) {
        this.ppt_General_ans2 = ppt_General_ans2;
    }

    public String getCatgoryPPT() {
        return CatgoryPPT;
    }

    /**
     * The parameter differs from the field CatgoryPPT only in the case of its first letter, so the
     * bare name on the left is the field; renaming the parameter to CatgoryPPT would make this
     * line assign the parameter to itself.
     */
    public void setCatgoryPPT(String catgoryPPT) {
        CatgoryPPT = catgoryPPT;
    }

    public String getCategoryEbbok() {
        return CategoryEbbok;
    }

    /**
     * Same case-only distinction as above: CategoryEbbok is the field and categoryEbbok the
     * parameter.
     */
    public void setCategoryEbbok(String categoryEbbok) {
        CategoryEbbok = categoryEbbok;
    }

    /**
     * The date is kept as a plain string with no parsing or format check, so any text set here is
     * returned unchanged.
     */
    public String getTrans_date() {
        return trans_date;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    public String getEbook_Cardiology_ans1() {
        return ebook_Cardiology_ans1;
    }

    public void setEbook_Cardiology_ans1(String ebook_Cardiology_ans1) {
        this.ebook_Cardiology_ans1 = ebook_Cardiology_ans1;
    }

    public String getEbook_Cardiology_ans2() {
        return ebook_Cardiology_ans2;
    }

    public void setEbook_Cardiology_ans2(String ebook_Cardiology_ans2) {
        this.ebook_Cardiology_ans2 = ebook_Cardiology_ans2;
    }

    public String getEbook_Endocrinology_ans1() {
        return ebook_Endocrinology_ans1;
    }

    public void setEbook_Endocrinology_ans1(String ebook_Endocrinology_ans1) {
        this.ebook_Endocrinology_ans1 = ebook_Endocrinology_ans1;
    }

    public String getEbook_Endocrinology_ans2() {
        return ebook_Endocrinology_ans2;
    }

    public void setEbook_Endocrinology_ans2(String ebook_Endocrinology_ans2) {
        this.ebook_Endocrinology_ans2 = ebook_Endocrinology_ans2;
    }

    public String getEbook_Diabetes_ans1() {
        return ebook_Diabetes_ans1;
    }

    public void setEbook_Diabetes_ans1(String ebook_Diabetes_ans1) {
        this.ebook_Diabetes_ans1 = ebook_Diabetes_ans1;
    }

    public String getEbook_Diabetes_ans2() {
        return ebook_Diabetes_ans2;
    }

    public void setEbook_Diabetes_ans2(String ebook_Diabetes_ans2) {
        this.ebook_Diabetes_ans2 = ebook_Diabetes_ans2;
    }
}
