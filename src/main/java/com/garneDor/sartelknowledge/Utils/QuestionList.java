/*
 * Turns six fixed arrays of title strings, grouped into PPT and e-book topics, into fresh lists of
 * QuestionModal items. Each public static method walks one array in order and, for every title,
 * makes a new QuestionModal, calls setChecked(false), sets the id to the title's index as decimal
 * text and sets the question to the title. Because each call builds new objects, the checked state
 * of one returned list never carries into the next call. Ids restart at "0" in every list, so an
 * id identifies an item only together with the list it came from.
 */
package com.garneDor.sartelknowledge.Utils;

import com.garneDor.sartelknowledge.Modal.QuestionModal;

import java.util.ArrayList;

public class QuestionList {

    /**
     * Array order is the source of every id: index 0 becomes id "0", so inserting, removing or
     * reordering a title shifts the id of each title after it.
     */
    static String[] list_PPT_Diabetics={"Managing Glycemic Variability In T2DM : Clinical Relevance",
            "New And Emerging  Concepts And Therapies  In T2DM",
            "Heart Failure In Diabetes",
            "Diabetic Neuropathy: Differential Diagnosis",
            "Diabetes And CKD",
            "Prevalence Of Thyroid Dysfunction In Type 2 Diabetic Patients",
            "Glycemic Control In Prevention Of CV Disease",
            "Pathogenesis Of Type 2 Diabetes- Insulin Resistance Is Dominant",
            "Lean Type 2 Diabetes Mellitus, Is It A Separate Entity?",
            "Fasting And Feasting In Diabetes",
            "Diabetes With Kidney Disease",
            "NAFLD & NASH: Link With Diabetes & Metabolic Syndrome",
            "GLP-1 Agonist: A Great Strategic Molecule To Treat Type 2 Diabetes",
            "What Is Important Hba1c Or Glycemic Variability Or Both?",
            "Place Of Sulphonylureas In The Era Of  Incretin Based Therapies"};
    /**
     * Several titles here contain escaped characters, a no-break space and an en dash, so code
     * that compares titles as exact strings needs those characters rather than a plain space or
     * hyphen.
     */
    static String[] list_PPT_Cardiology={"Hypertension Control In Diabetes: Need For Bifunctional Arbs",
                                         "Primary Pulmonary Hypertension",
                                         "Acute Coronary Syndrome Management",
                                         "Individualisation Of Therapy In Hypertension",
                                         "Jnc 8/Aha/Ash & Ish/Esc/Nice Guidelines: Similarities & Discrepancies",
                                         "Update On Antiplatelet Therapy In The Treatment And Prevention Of Cardiovascular Disease",
                                         "Practical Guide On The Use Of New Oral Anticoagulants In Patients With Non-Valvular Atrial Fibrillation",
                                         "Basics: Dipping Versus Non Dipping",
                                         "Antithrombotics In Acs:\u00a0  The Art Of Balancing Bleeding And Thrombosis Risk",
                                         "Hypertrophic Cardiomyopathy [Diagnosis And Treatment With Clinical Cases And Question Answer Session]",
                                         "Risk Stratification For  Ischemic Sudden Cardiac Death",
                                         "Hypertension Is A Renal Disease",
                                         "Cardio Renal Syndrome \u2013  A Cardiologists Perspective",
                                         "Choice Of Antiplatelets In Managing Stemi & Non-Stemi",
                                         "Cardiac Resynchronisation Therapy For Heart Failure \u2013  Where Are We? Can We Do Better?"};
    /**
     * Fifteen titles, like the other two PPT arrays, so getPPtGeneral yields ids "0" through "14".
     */
    static String[] list_PPT_General={"Management of Obesity -An Overview (Obesity Physiology and Recent Advances in Management)",
                          "Recent Advances in Dementia",
                          "Constipation Management",
                          "Irritable Bowel Syndrome",
                          "Peptic Ulcer Disease",
                          "Dose & Duration of Statins in Stable patients",
                          "Advanced ECG Interpretation",
                          "Management of Difficult to Treat Dyslipidemia",
                          "Indian Dyslipidemia - Recognition and management",
                          "Steroids in Clinical Practice",
                          "Recent Management of Painful Diabetic Neuropathy",
                          "Endothelial Dysfunction \u2013 Erectile Dysfunction \u2013 Emotional Disturbance",
                          "Dyslipidemia in Indians: Peculiarities",
                          "Emerging Trends in Management of Dyslipidemia",
                          "Subclinical hypothyroidism: To treat or not"
                          };
    /**
     * The e-book arrays differ in length from the PPT ones: 15 here, 7 for endocrinology and 2 for
     * diabetes, so each list's last id is its length minus one.
     */
    static String[] list_Ebbok_Cardiology={"ABC of Interventional Cardiology - Ever D. Grech",
                            "ACEi and ARBS in Hypertension and Heart Failure - Springer - Pasquale Perrone Filardi",
                            "Nanoscience in Cardiology - Ross J Hunter",
                            "Cardiovascular Hormone Systems - From Molecular Mechanisms to Novel Therapeutics",
                            "100 Questions in Cardiology - Wiley - Diana Holdright, Hugh Montgomery",
                            "50 cases in clinical cardiology - a problem solving approach - Luthra, Atul",
                            "Manual of Cardiovascular Medicine 4th edition - Brian P. Griffin",
                            "Marriotts  Practical Echocardiography 12th edition \u2013 Galen S Wagner",
                            "Cardiovascular Hemodynamics - An Introductory Guide - Amanda R. Vest",
                            "Atrial Fibrillation - From Bench to Bedside - Benzy J. Padanilam, Andrea Natale",
                            "Antithrombotic Drug Therapy in Cardiovascular Disease - Edward F. Plow",
                            "Aortic Aneurysms - Pathogenesis and Treatment -  John H. Lillvis",
                            "Cardiac Drug Therapy - M. Gabriel Khan",
                            "Asymptomatic Atherosclerosis - Pathophysiology, Detection and Treatment - Morteza Naghavi",
                            "Atlas of Nuclear Cardiology - Ernest V. Garcia"};
    /**
     * Ids come from position, not from the text, so two equal titles in one array still receive
     * distinct ids.
     */
    static String[] list_Ebbok_Endocrinology={"Williams Textbook Of Endocrinology - 10th Edition",
                              "Androgens in Health and Disease - Carrie Bagatell, William J. Bremner",
                              "Acute Endocrinology - From Cause to Consequence - Greet Van den Berghe",
                              "Cardiovascular Endocrinology - Shared Pathways and Clinical Crossroads - Ronald Tamler, Vivian A. Fonseca",
                              "A Case-Based Guide to Clinical Endocrinology - Steven Jon Russell, Karen Klahr Miller",
                              "A biographical history of endocrinology - D. Lynn Loriaux",
                              "A Case-Based Guide to Clinical Endocrinology - Terry F. Davies"};
    static String[] list_Ebbok_Diabetes={"Textbook of diabetes - Richard I. G. Holt, Clive S. Cockram",
                          "Harrisons Mannual of Medicine 19th Edition"};



    /**
     * Worked example: list_PPT_Diabetics has 15 entries, so the loop runs with count 0 to 14 and
     * returns 15 items whose ids are "0" to "14", the first holding the first title with checked
     * false.
     */
    public static ArrayList<QuestionModal> getPPtDiabeticList(){
        ArrayList<QuestionModal>questionModalArrayList=new ArrayList<>();
        for (int count=0;count<list_PPT_Diabetics.length;count++){
            QuestionModal questionModal=new QuestionModal();
            // Setting checked to false on every new item means each returned list starts fully
            // unchecked whatever QuestionModal's own default is.
            questionModal.setChecked(false);
            // Concatenating with the empty string turns the int index into its decimal text; for
            // example, count 7 gives "7".
            questionModal.setId(""+count);
            questionModal.setQuestion(list_PPT_Diabetics[count]);
            // Items are appended in array order, so within one result the item at index i always
            // has id equal to i as text.
            questionModalArrayList.add(questionModal);
        }
        return questionModalArrayList;
   }

    /**
     * Same steps as getPPtDiabeticList over list_PPT_Cardiology; its 15 titles give ids "0" to
     * "14", the same ids the diabetic list uses.
     */
    public static ArrayList<QuestionModal> getPPtCardiology(){
        ArrayList<QuestionModal>questionModalArrayList=new ArrayList<>();
        for (int count=0;count<list_PPT_Cardiology.length;count++){
            QuestionModal questionModal=new QuestionModal();
            questionModal.setChecked(false);
            questionModal.setId(""+count);
            questionModal.setQuestion(list_PPT_Cardiology[count]);
            questionModalArrayList.add(questionModal);
        }
        return questionModalArrayList;
    }

    /**
     * Same loop over list_PPT_General, producing 15 unchecked items.
     */
    public static ArrayList<QuestionModal> getPPtGeneral(){
        ArrayList<QuestionModal>questionModalArrayList=new ArrayList<>();
        for (int count=0;count<list_PPT_General.length;count++){
            QuestionModal questionModal=new QuestionModal();
            questionModal.setChecked(false);
            questionModal.setId(""+count);
            questionModal.setQuestion(list_PPT_General[count]);
            questionModalArrayList.add(questionModal);
        }
        return questionModalArrayList;
    }

    /**
     * Same loop over list_Ebbok_Cardiology, giving 15 unchecked items with ids "0" to "14".
     */
    public static ArrayList<QuestionModal> getEbbokCardiology(){
        ArrayList<QuestionModal>questionModalArrayList=new ArrayList<>();
        for (int count=0;count<list_Ebbok_Cardiology.length;count++){
            QuestionModal questionModal=new QuestionModal();
            questionModal.setChecked(false);
            questionModal.setId(""+count);
            questionModal.setQuestion(list_Ebbok_Cardiology[count]);
            questionModalArrayList.add(questionModal);
        }
        return questionModalArrayList;
    }
    /**
     * With 7 titles the loop stops when count reaches 7, so the returned ids run from "0" to "6".
     */
    public static ArrayList<QuestionModal> getEbbokEndocrinology(){
        ArrayList<QuestionModal>questionModalArrayList=new ArrayList<>();
        for (int count=0;count<list_Ebbok_Endocrinology.length;count++){
            QuestionModal questionModal=new QuestionModal();
            questionModal.setChecked(false);
            questionModal.setId(""+count);
            questionModal.setQuestion(list_Ebbok_Endocrinology[count]);
            questionModalArrayList.add(questionModal);
        }
        return questionModalArrayList;
    }
    /**
     * The shortest array: two titles give a two-item list with ids "0" and "1"; an empty array
     * would skip the loop and return an empty list rather than null.
     */
    public static ArrayList<QuestionModal> getEbbokDiabetes(){
        ArrayList<QuestionModal>questionModalArrayList=new ArrayList<>();
        for (int count=0;count<list_Ebbok_Diabetes.length;count++){
            QuestionModal questionModal=new QuestionModal();
            questionModal.setChecked(false);
            questionModal.setId(""+count);
            questionModal.setQuestion(list_Ebbok_Diabetes[count]);
            questionModalArrayList.add(questionModal);
        }
        return questionModalArrayList;
    }
}
