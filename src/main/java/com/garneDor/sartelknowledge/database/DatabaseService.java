/*
 * Ships a prebuilt SQLite database from the app's assets into the app's database folder, then
 * reads and writes one user table in it. On construction the helper records that folder in
 * CommonFunctions.DB_PATH and checks whether a file there carries DB_VERSION, copying the asset
 * over it when it does not. All methods share one static SQLiteDatabase handle: openDataBase
 * replaces it, and the check, copy, insert and list paths each open it, do their work and close it
 * again. insertUser stores a user's details and answers with the current day stamped on, and
 * getUserNameList maps every stored row back into GlobalData objects.
 */
package com.garneDor.sartelknowledge.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garneDor.sartelknowledge.CommonFunctions;
import com.garneDor.sartelknowledge.Modal.GlobalData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DatabaseService extends SQLiteOpenHelper {
    private final Context myContext;
    /**
     * Set by the first getInstance call and reused afterwards, so later calls ignore the Context
     * they pass.
     */
    private static DatabaseService databaseServiceInstance;
    /**
     * Shared by every method; each openDataBase call overwrites it with a new handle.
     */
    private static SQLiteDatabase myDataBase;
    /**
     * Table and column names are concatenated straight into the SQL below, so they must match the
     * schema inside the bundled asset database.
     */
    public static String TABLE_USER_MASTER = "user_master";
    public static String USER_MASTER_ID = "user_id";
    public static String USER_MASTER_NAME = "name";
    public static String USER_MASTER_MOBILENO = "mobile_no";
    public static String USER_MASTER_SPECIALITY = "speciality";
    public static String USER_MASTER_EMAIL = "email";
    public static String USER_MASTER_PLACE = "place";
    public static String USER_MASTER_str_date = "str_date";

    /**
     * Category columns are not bound from GlobalData; insertUser writes fixed literals into them.
     */
    public static String USER_MASTER_CAT_ppt = "CAT_ppt";
    public static String USER_MASTER_PPT_cardiology_ans1 = "PPT_cardiology_ans1";
    public static String USER_MASTER_PPT_cardiology_ans2 = "PPT_cardiology_ans2";
    public static String USER_MASTER_PPT_Diabetes_ans1 = "PPT_Diabetes_ans1";
    public static String USER_MASTER_PPT_Diabetes_ans2 = "PPT_Diabetes_ans2";
    public static String USER_MASTER_PPT_General_ans2 = "PPT_General_ans2";
    public static String USER_MASTER_PPT_General_ans1 = "PPT_General_ans1";

    public static String USER_MASTER_CAT_eBook = "CAT_eBook";
    public static String USER_MASTER_EBOOK_Cardiology_ans1 = "EBOOK_Cardiology_ans1";
    public static String USER_MASTER_EBOOK_Cardiology_ans2 = "EBOOK_Cardiology_ans2";
    public static String USER_MASTER_EBOOK_Endocrinology_ans1 = "EBOOK_Endocrinology_ans1";
    public static String USER_MASTER_EBOOK_Endocrinology_ans2 = "EBOOK_Endocrinology_ans2";
    public static String USER_MASTER_EBOOK_Diabetes_ans1 = "EBOOK_Diabetes_ans1";
    public static String USER_MASTER_EBOOK_Diabetes_ans2 = "EBOOK_Diabetes_ans2";

    public DatabaseService(Context context) throws IOException {
        super(context, CommonFunctions.DB_NAME, null, CommonFunctions.DB_VERSION);
        this.myContext = context;
        // DB_PATH must be set before createDataBase, because checkDataBase, openDataBase and
        // copyDataBase all build the file path from it.
        CommonFunctions.DB_PATH = context.getDatabasePath(CommonFunctions.DB_NAME).getParent() + "/";
        createDataBase();
    }

    public static DatabaseService getInstance(Context c) throws IOException {
        if (databaseServiceInstance == null) {
            databaseServiceInstance = new DatabaseService(c);
        }
        return databaseServiceInstance;
    }

    /**
     * Returns the shared handle as last set by openDataBase; it is null before any open, and the
     * methods here close it before they return.
     */
    public static SQLiteDatabase getSQLiteDatabase() throws IOException {
        return myDataBase;
    }

    /**
     * Tables come from the copied asset file rather than from this callback.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * checkDataBase also calls this directly, passing the file's stored version, before reporting
     * the file as stale.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * A missing file or one whose version differs from DB_VERSION is replaced by a fresh copy of
     * the asset; a matching file is left untouched.
     */
    public void createDataBase() throws IOException {
        Boolean dbExist = checkDataBase();
        if(!dbExist) {
            // Opening through the helper first makes sure the database file and its folder exist
            // before copyDataBase writes to that path.
            this.getReadableDatabase();
            try {
                copyDataBase();
                // Only a finished copy is stamped; stamping DB_VERSION is what lets the next
                // checkDataBase accept the file.
                openDataBase();
                myDataBase.setVersion(CommonFunctions.DB_VERSION);
                myDataBase.close();
            } catch (IOException e) {
                // The broken or empty file goes, so the next start copies again
                myContext.deleteDatabase(CommonFunctions.DB_NAME);
                throw new IOException("Error copying database", e);
            }
        }
    }

    /**
     * Opens the file only when it exists, since openDataBase would otherwise create an empty one.
     */
    public Boolean checkDataBase(){

        File dbFile = new File(CommonFunctions.DB_PATH + CommonFunctions.DB_NAME);
        Boolean myBoolean;
        if(dbFile.exists()) {
            openDataBase();
            // Example: a file stamped version 1 with DB_VERSION 2 takes the else branch, returns
            // false, and createDataBase then overwrites it with the asset.
            if(myDataBase.getVersion()==CommonFunctions.DB_VERSION) {
                myDataBase.close();
                myBoolean=true;
            } else {
                onUpgrade(myDataBase, myDataBase.getVersion(), CommonFunctions.DB_VERSION);
                myDataBase.close();
                myBoolean=false;
            }
        } else {
            myBoolean = false;
        }

        return myBoolean;

    }

    /**
     * CREATE_IF_NECESSARY means a missing path yields a new empty database instead of an
     * exception.
     */
    public void openDataBase() throws SQLException {
        myDataBase = SQLiteDatabase.openDatabase(CommonFunctions.DB_PATH + CommonFunctions.DB_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    /**
     * Closes both the shared handle and the connection the helper itself holds.
     */
    @Override
    public synchronized void close() {
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * The asset must be stored under the same name as DB_NAME.
     */
    public void copyDataBase() throws IOException {
        String outFileName = CommonFunctions.DB_PATH + CommonFunctions.DB_NAME;
        // Truncates any existing file at this path before writing; both streams close on any path.
        try (InputStream myInput = myContext.getAssets().open(CommonFunctions.DB_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte asset is written as
            // 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer))>0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }

    /**
     * Returns true only when the row is committed and false on any exception; the shared handle is
     * closed either way by the finally block.
     */
    public Boolean insertUser(GlobalData user) {
        Log.e("Db data1->",user.getMobileno());
        Log.e("Db data2->",user.getEmail());
        Log.e("Db data3->",user.getName());
        Log.e("Db data4->",user.getSpecality());
        Log.e("Db data5->",user.getAddress());

        try {
            openDataBase();
            String sql;
            // Twenty columns but eighteen placeholders: the two category columns receive the
            // literals 'PPT' and 'Ebbok', so the six PPT answers and six eBook answers bind around
            // them.
            sql = "INSERT INTO "+ TABLE_USER_MASTER+
                    "("+USER_MASTER_NAME+
                    ","+USER_MASTER_MOBILENO+
                    ","+USER_MASTER_EMAIL+
                    ","+USER_MASTER_SPECIALITY+
                    ","+USER_MASTER_PLACE+
                    ","+USER_MASTER_str_date+
                    ","+USER_MASTER_CAT_ppt+
                    ","+USER_MASTER_PPT_cardiology_ans1+
                    ","+USER_MASTER_PPT_cardiology_ans2+
                    ","+USER_MASTER_PPT_Diabetes_ans1+
                    ","+USER_MASTER_PPT_Diabetes_ans2+
                    ","+USER_MASTER_PPT_General_ans2+
                    ","+USER_MASTER_PPT_General_ans1+
                    ","+USER_MASTER_CAT_eBook+
                    ","+USER_MASTER_EBOOK_Cardiology_ans1+
                    ","+USER_MASTER_EBOOK_Cardiology_ans2+
                    ","+USER_MASTER_EBOOK_Endocrinology_ans1+
                    ","+USER_MASTER_EBOOK_Endocrinology_ans2+
                    ","+USER_MASTER_EBOOK_Diabetes_ans1+
                    ","+USER_MASTER_EBOOK_Diabetes_ans2+
                    ") VALUES(?,?,?,?,?,?" +
                    ",'PPT'" +
                    ",?,?,?,?,?,?" +
                    ",'Ebbok'" +
                    ",?,?,?,?,?,?); ";
            // values are bound in the same order as the column list above
            Object[] bindArgs = new Object[]{
                    String.valueOf(user.getName()),
                    String.valueOf(user.getMobileno()),
                    String.valueOf(user.getEmail()),
                    String.valueOf(user.getSpecality()),
                    String.valueOf(user.getAddress()),
                    getDateTime(),
                    String.valueOf(user.getPpt_Cardiology_ans1()),
                    String.valueOf(user.getPpt_Cardiology_ans2()),
                    String.valueOf(user.getPpt_Diabetes_ans1()),
                    String.valueOf(user.getPpt_Diabetes_ans2()),
                    String.valueOf(user.getPpt_General_ans2()),
                    String.valueOf(user.getPpt_General_ans1()),
                    String.valueOf(user.getEbook_Cardiology_ans1()),
                    String.valueOf(user.getEbook_Cardiology_ans2()),
                    String.valueOf(user.getEbook_Endocrinology_ans1()),
                    String.valueOf(user.getEbook_Endocrinology_ans2()),
                    String.valueOf(user.getEbook_Diabetes_ans1()),
                    String.valueOf(user.getEbook_Diabetes_ans2())
            };
            // String.valueOf turns a null getter result into the text "null", so missing answers
            // are stored as that word rather than as SQL NULL.
            Log.v("Insert TABLE_ USER", sql);
            // The single insert runs inside a transaction so it is committed only after
            // setTransactionSuccessful.
            myDataBase.beginTransaction();
            myDataBase.execSQL(sql, bindArgs);
            myDataBase.setTransactionSuccessful();
            myDataBase.endTransaction();
            // Returning here still runs the finally block, so the handle is closed before the
            // caller sees true.
            return true;
        } catch (Exception e) {
            // Ends the transaction without marking it successful, so nothing from a failed insert
            // is kept.
            myDataBase.endTransaction();
            Log.e("SQL Error", e.toString());
        } finally {

            myDataBase.close();
        }
        return false;
    }

    //Get UserName
    public ArrayList<GlobalData> getUserNameList() {
        // Returns an empty list when the table has no rows or an SQLException is thrown; other
        // exceptions propagate after the finally block closes the handle.
        ArrayList<GlobalData> users = new ArrayList<>();
        try {
            openDataBase();
            String sql = "SELECT * FROM " + TABLE_USER_MASTER ;
            Log.v("SQL TABLE_STATE ==> ", sql);
            Cursor cursor = myDataBase.rawQuery(sql, null);
            // moveToFirst is false for an empty result, which skips the loop and leaves the list
            // empty.
            if (cursor.moveToFirst()) {
                do {
                    GlobalData user = new GlobalData();
                    // Each column is looked up by name, so column order in the table does not
                    // matter, but every name must exist.
                    user.setId(cursor.getString(cursor.getColumnIndex(USER_MASTER_ID)));
                    user.setName(cursor.getString(cursor.getColumnIndex(USER_MASTER_NAME)));
                    user.setEmail(cursor.getString(cursor.getColumnIndex(USER_MASTER_EMAIL)));
                    user.setMobileno(cursor.getString(cursor.getColumnIndex(USER_MASTER_MOBILENO)));
                    user.setSpecality(cursor.getString(cursor.getColumnIndex(USER_MASTER_SPECIALITY)));
                    user.setAddress(cursor.getString(cursor.getColumnIndex(USER_MASTER_PLACE)));
                    user.setTrans_date(cursor.getString(cursor.getColumnIndex(USER_MASTER_str_date)));
                    user.setCatgoryPPT(cursor.getString(cursor.getColumnIndex(USER_MASTER_CAT_ppt)));
                    user.setPpt_Cardiology_ans1(cursor.getString(cursor.getColumnIndex(USER_MASTER_PPT_cardiology_ans1)));
                    user.setPpt_Cardiology_ans2(cursor.getString(cursor.getColumnIndex(USER_MASTER_PPT_cardiology_ans2)));
                    user.setPpt_Diabetes_ans1(cursor.getString(cursor.getColumnIndex(USER_MASTER_PPT_Diabetes_ans1)));
                    user.setPpt_Diabetes_ans2(cursor.getString(cursor.getColumnIndex(USER_MASTER_PPT_Diabetes_ans2)));
                    user.setPpt_General_ans1(cursor.getString(cursor.getColumnIndex(USER_MASTER_PPT_General_ans1)));
                    user.setPpt_General_ans2(cursor.getString(cursor.getColumnIndex(USER_MASTER_PPT_General_ans2)));

                    // Category values are read back as stored, i.e. the literals written by
                    // insertUser.
                    user.setCategoryEbbok(cursor.getString(cursor.getColumnIndex(USER_MASTER_CAT_eBook)));
                    user.setEbook_Cardiology_ans1(cursor.getString(cursor.getColumnIndex(USER_MASTER_EBOOK_Cardiology_ans1)));
                    user.setEbook_Cardiology_ans2(cursor.getString(cursor.getColumnIndex(USER_MASTER_EBOOK_Cardiology_ans2)));
                    user.setEbook_Endocrinology_ans1(cursor.getString(cursor.getColumnIndex(USER_MASTER_EBOOK_Endocrinology_ans1)));
                    user.setEbook_Endocrinology_ans2(cursor.getString(cursor.getColumnIndex(USER_MASTER_EBOOK_Endocrinology_ans2)));

                    user.setEbook_Diabetes_ans1(cursor.getString(cursor.getColumnIndex(USER_MASTER_EBOOK_Diabetes_ans1)));
                    user.setEbook_Diabetes_ans2(cursor.getString(cursor.getColumnIndex(USER_MASTER_EBOOK_Diabetes_ans2)));

                    // Logs each row's id as it is added, in the order the query returns the rows.
                    Log.v(" id ==> ", user.getId());
                    users.add(user);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("SQL Error", e.toString());
        } finally {
            myDataBase.close();
        }
        return users;
    }

    /**
     * Produces the date stored in str_date at insert time; only the day is kept, with no time of
     * day.
     */
    private String getDateTime() {
        // get date time in custom format
        String stringTimeStamp = "";
        try {
            // Two-digit day, two-digit month and four-digit year separated by slashes, using the
            // device's default time zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

            Date date = new Date();

            stringTimeStamp = sdf.format(date);
        } catch (Exception e) {
            // On failure the initial empty string is returned, so the row is still inserted with a
            // blank date.
            e.printStackTrace();
        }
        return stringTimeStamp;
    }
}
