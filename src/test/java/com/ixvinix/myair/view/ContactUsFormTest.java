/*
 * Exercises ContactUsView both on its own and inside the settings tab. setUp starts the server,
 * builds a themed form, records each onSubmit payload in submitted, and fills the description,
 * name and title, so each test starts with those fields filled. The helpers text, error, pick and
 * submit all go through the current form field, which the last test replaces with the form found
 * in the settings list. From then on the helpers act on that form. tearDown stops the server
 * started in setUp.
 */
package com.ixvinix.myair.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;


import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvinix.myair.R;
import com.ixvinix.myair.TestApp;
import com.ixvinix.myair.activity.MainActivity;
import com.ixvinix.myair.activity.MainTabsTest;
import com.ixvinix.myair.adapter.OtherInfoExpandableAdapter;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.service.model.OtherInfoChildData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.MyAirServer;

/**
 * The settings tab's contact-us form: what it refuses and what it submits; sent from the tab, the
 * replacement server keeps it and the form shows its success panel.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ContactUsFormTest {
    /**
     * Started for each test and stopped in tearDown; the last test reads what it kept.
     */
    private MyAirServer server;
    /**
     * Reassigned in the last test to the form attached in the settings list, and the helpers
     * always read the current value.
     */
    private ContactUsView form;
    /**
     * Gets one entry per onSubmit call, so a size that stays the same after submit means the form
     * refused.
     */
    private final List<ContactUsView.FormData> submitted = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestApp.startServer();
        // Wrapping the application in AppTheme gives the view a theme to inflate its layout with,
        // outside any activity.
        form = new ContactUsView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Only onSubmit records anything; onBack stays empty because no test triggers it.
        form.setFormEventListener(new ContactUsView.FormEventListener() {
            @Override
            public void onSubmit(ContactUsView view, ContactUsView.FormData data) {
                submitted.add(data);
            }

            @Override
            public void onBack(ContactUsView view) {
            }
        });
        text(R.id.etContactUsOpinionDesc).setText("The map is slow");
        text(R.id.etContactUsUsername).setText("Amy");
        // Title position 1 is expected to read "Ms."; the submitted username is the name with the
        // title appended, giving "AmyMs.".
        pick(R.id.tvContactUsUserTitle, R.array.contact_us_user_titles, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TextView text(int id) {
        return form.findViewById(id);
    }

    /**
     * Returns the error text of the TextInputLayout with that id, and null means no error is
     * shown.
     */
    private CharSequence error(int id) {
        return ((TextInputLayout) form.findViewById(id)).getError();
    }

    /**
     * Calls the form's onItemClick directly with the target text view and the array's strings, so
     * no picker has to be shown.
     */
    private void pick(int id, int array, int position) {
        form.onItemClick(position, text(id), form.getResources().getStringArray(array));
    }

    private void submit() {
        form.findViewById(R.id.btnContactUsSubmitForm).performClick();
    }

    /** A phone number alone is enough; the form data carries the picked category and name + title. */
    @Test
    public void submitsWithPhoneOnly() {
        // Category position 0 is expected to be "App".
        pick(R.id.tvContactUsOpinionCategory, R.array.contact_us_opinion_categories, 0);
        text(R.id.etContactUsUserPhone).setText("0912345678");
        submit();

        assertEquals(1, submitted.size());
        assertEquals("App", submitted.get(0).getCategory());
        assertEquals("AmyMs.", submitted.get(0).getUsername());
        assertEquals("0912345678", submitted.get(0).getPhone());
        // No email was entered, yet the email field shows no error, because the phone alone
        // satisfies the contact rule.
        assertNull(error(R.id.tilContactUsUserEmail));
    }

    /** Refused: no category, no phone and no email, a malformed email, a description over 500 characters. */
    @Test
    public void refusesIncompleteOrWrongFields() {
        // Only the setUp fields are filled, so both contact fields are flagged missing in the same
        // submit.
        submit();
        assertEquals(0, submitted.size());
        assertEquals(form.getContext().getString(R.string.contact_us_err_missing_phone), error(R.id.tilContactUsUserPhone));
        assertEquals(form.getContext().getString(R.string.contact_us_err_missing_email), error(R.id.tilContactUsUserEmail));

        // With a phone the contact rule passes, and the missing category becomes the error
        // reported.
        text(R.id.etContactUsUserPhone).setText("0912345678");
        submit();
        assertEquals(0, submitted.size());
        assertEquals(form.getContext().getString(R.string.contact_us_err_missing_category), error(R.id.tilContactUsOpinionCategory));

        pick(R.id.tvContactUsOpinionCategory, R.array.contact_us_opinion_categories, 1);
        // Clearing the phone leaves the email as the only contact, so its format is now checked,
        // and a value with nothing after the @ is refused.
        text(R.id.etContactUsUserPhone).setText(null);
        text(R.id.etContactUsUserEmail).setText("amy@");
        submit();
        assertEquals(0, submitted.size());
        assertEquals(form.getContext().getString(R.string.contact_us_err_wrong_email), error(R.id.tilContactUsUserEmail));

        text(R.id.etContactUsUserEmail).setText("amy@example.com");
        // Builds 501 'x' characters by replacing the '\0' chars of a 501-char array. That is one
        // over the 500 limit, and the same number formats the error text.
        text(R.id.etContactUsOpinionDesc).setText(new String(new char[501]).replace('\0', 'x'));
        submit();
        assertEquals(0, submitted.size());
        assertEquals(form.getContext().getString(R.string.contact_us_err_field_overflow, 500), error(R.id.tilContactUsOpinionDesc));

        text(R.id.etContactUsOpinionDesc).setText("The map is slow");
        // With every field valid, the same form submits, carrying the email instead of a phone.
        submit();
        assertEquals(1, submitted.size());
        assertEquals("amy@example.com", submitted.get(0).getEmail());
    }

    /** The member's email, filled in as the settings list does, shows masked; a part of it copied stays masked. */
    @Test
    public void aCopiedPartOfTheFilledInEmailStaysMasked() {
        EditText email = form.getUserEmail();
        email.setText("amelia@example.com");
        // Selects the first six characters and copies them. The clipboard must hold the first
        // three followed by three asterisks, so the masking applies to a partial copy too.
        email.setSelection(0, 6);
        email.onTextContextMenuItem(android.R.id.copy);
        ClipboardManager clipboard = form.getContext().getSystemService(ClipboardManager.class);
        assertEquals("ame***", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Settings → Contact us while logged in, filled in and sent: the server keeps the form. */
    @Test
    public void theSettingsTabSendsTheFormToTheServer() {
        // A member guid and the login flag go into the account preferences before the tab opens,
        // so the app sees a logged-in member when it builds the list and sends the form.
        PreferenceStore.putAccountString("memberGuid", "member-1");
        PreferenceStore.putAccountString("isLogin", "true");
        MainActivity main = MainTabsTest.openTab(R.id.action_navi_bottom_item_setting);
        ExpandableListView list = (ExpandableListView) MainTabsTest.page(main, 0).requireView();
        // The list fills asynchronously, and at least nine groups is the test's sign that it has
        // loaded.
        TestApp.waitFor("the settings list", () -> list.getExpandableListAdapter().getGroupCount() >= 9);
        // Locates the contact-us group by its child type instead of by a fixed position, and takes
        // the first match.
        int group = ((OtherInfoExpandableAdapter) list.getExpandableListAdapter())
                .findGroupsWithChildType(OtherInfoChildData.ViewType.CONTACT_US).get(0);
        list.expandGroup(group);
        // Expanding the group and selecting its first child makes the list create that child's
        // view.
        list.setSelectedChild(group, 0, true);
        // Until the list's form is found, form still points at the detached one from setUp, whose
        // isAttachedToWindow is false, so the wait keeps polling.
        TestApp.waitFor("the contact form", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i) instanceof ContactUsView) form = (ContactUsView) list.getChildAt(i);
            }
            return form.isAttachedToWindow();
        });

        // The form in the list is a different instance, so every field setUp filled on the other
        // form is filled again here.
        pick(R.id.tvContactUsOpinionCategory, R.array.contact_us_opinion_categories, 0);
        text(R.id.etContactUsOpinionDesc).setText("The map is slow");
        text(R.id.etContactUsUsername).setText("Amy");
        pick(R.id.tvContactUsUserTitle, R.array.contact_us_user_titles, 1);
        text(R.id.etContactUsUserPhone).setText("0912345678");
        submit();

        View success = form.findViewById(R.id.llContactUsSubmitSuccess);
        TestApp.waitFor("the success panel", () -> {
            // Each poll advances the main looper by 100 ms, so work posted to the main thread
            // after the submit gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return success.getVisibility() == View.VISIBLE;
        });
        // The server keeps submitted forms in a JSON array under support/contactUs.
        JsonArray kept = server.data("support").getAsJsonArray("contactUs");
        // The array is read while its monitor is held, so a writer that synchronizes on the same
        // array cannot change it between the size check and the reads.
        synchronized (kept) {
            assertEquals(1, kept.size());
            JsonObject sent = kept.get(0).getAsJsonObject();
            assertEquals("App", sent.get("category").getAsString());
            assertEquals("The map is slow", sent.get("question").getAsString());
            assertEquals("AmyMs.", sent.get("name").getAsString());
            assertEquals("0912345678", sent.get("phone").getAsString());
            // The test fills no field for osType.
            assertEquals("Android", sent.get("osType").getAsString());
        }
    }
}
