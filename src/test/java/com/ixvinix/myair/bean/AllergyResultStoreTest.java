/*
 * Writes an AllergyResult with FirebaseFirestore's add into the AllergyResult collection. It then
 * reads the stored document back as a JSON file under the app's files directory, named by the new
 * document id. The file is parsed with Gson, and each of the seven constructor values is checked
 * to come back unchanged.
 */
package com.ixvinix.myair.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AllergyResultStoreTest {
    @Test
    public void anAllergyResultIsStoredWithEveryFieldAndReadsBackTheSame() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Constructor order as the getters below read it: member guid, time, PM2.5 as a string,
        // latitude, longitude, site and the allergic flag.
        AllergyResult result = new AllergyResult("guid-1", "2026-12-12 08:00", "35", 25.03, 121.56, "Zhongshan", true);

        // the write AllergyRepository.saveAllergyResult makes
        Task<DocumentReference> added = FirebaseFirestore.getInstance().collection("AllergyResult").add(result);

        // The task is checked at once, with no waiting, so the write has to have completed by the
        // time add returns.
        assertTrue(added.isSuccessful());
        File stored = new File(context.getFilesDir(), "firestore/AllergyResult/" + added.getResult().getId() + ".json");
        String json = new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8);
        AllergyResult read = new Gson().fromJson(json, AllergyResult.class);
        assertEquals("guid-1", read.getMemberGuid());
        assertEquals("2026-12-12 08:00", read.getTime());
        assertEquals("35", read.getPm25());
        // A delta of 0.0 demands exactly the same double back after the JSON round trip.
        assertEquals(25.03, read.getLatitude(), 0.0);
        assertEquals(121.56, read.getLongitude(), 0.0);
        assertEquals("Zhongshan", read.getSite());
        assertEquals(Boolean.TRUE, read.getIsAllergic());
    }
}
