/*
 * Tests DatabaseService, which copies the packaged SQLite file into the app's databases folder and
 * stores doctor records as GlobalData. The first test inserts through the shared instance and
 * reads the record back through a newly built service. The second makes the copy fail by handing
 * out the system's assets, then checks that a later service copies again and accepts an insert.
 * The third checks only that DoctorsRegistration inflates one content view.
 */
package com.garneDor.sartelknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.garneDor.sartelknowledge.Modal.GlobalData;
import com.garneDor.sartelknowledge.database.DatabaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DoctorRecordsTest {

    @Test
    public void aDoctorIsStoredAndReadBackAfterARestart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GlobalData doctor = new GlobalData();
        doctor.setName("Dr. Kavita Nair");
        doctor.setMobileno("9820012345");
        doctor.setEmail("kavita.nair@clinic.example");
        doctor.setSpecality("Cardiology");
        doctor.setAddress("Pune");
        doctor.setPpt_Cardiology_ans1("3");
        doctor.setEbook_Diabetes_ans2("1");

        assertTrue(DatabaseService.getInstance(context).insertUser(doctor));

        // A new process opens the copied file again instead of copying the empty one over it
        ArrayList<GlobalData> doctors = new DatabaseService(context).getUserNameList();
        assertEquals(1, doctors.size());
        GlobalData stored = doctors.get(0);
        assertEquals("Dr. Kavita Nair", stored.getName());
        assertEquals("9820012345", stored.getMobileno());
        assertEquals("kavita.nair@clinic.example", stored.getEmail());
        assertEquals("Cardiology", stored.getSpecality());
        assertEquals("Pune", stored.getAddress());
        // The PPT category is never set above, yet it reads back as "PPT", so the value comes from
        // the service or the table, not the caller.
        assertEquals("PPT", stored.getCatgoryPPT());
        assertEquals("3", stored.getPpt_Cardiology_ans1());
        assertEquals("1", stored.getEbook_Diabetes_ans2());
        // An answer left unset reads back as an empty string, not null.
        assertEquals("", stored.getEbook_Diabetes_ans1());
    }

    @Test
    public void aFailedCopyIsReportedAndCopiedAgainNextTime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Context withoutTheAsset = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                // The system's assets lack the app's database file, so opening it fails inside the
                // copy.
                return Resources.getSystem().getAssets();
            }
        };
        try {
            new DatabaseService(withoutTheAsset);
            fail("the copy had no asset to read");
        } catch (IOException expected) {
            // The copy wraps the asset's FileNotFoundException in the IOException that the
            // constructor throws.
            assertTrue(expected.getCause() instanceof FileNotFoundException);
        }

        GlobalData doctor = new GlobalData();
        doctor.setName("Dr. Arun Menon");
        // Passes only if the failed attempt left nothing in place that blocks a fresh copy.
        assertTrue(new DatabaseService(context).insertUser(doctor));
    }

    @Test
    public void theDoctorsRegistrationScreenOpensWithItsLayout() {
        DoctorsRegistration screen = Robolectric.buildActivity(DoctorsRegistration.class).setup().get();
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }
}
