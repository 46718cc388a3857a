package com.ixvinix.myair.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvinix.myair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The settings tab's contact-us form: what it refuses and what it submits. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsFormTest {
    private ContactUsView form;
    private final List<ContactUsView.FormData> submitted = new ArrayList<>();

    @Before
    public void setUp() {
        form = new ContactUsView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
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
        pick(R.id.tvContactUsUserTitle, R.array.contact_us_user_titles, 1);
    }

    private TextView text(int id) {
        return form.findViewById(id);
    }

    private CharSequence error(int id) {
        return ((TextInputLayout) form.findViewById(id)).getError();
    }

    private void pick(int id, int array, int position) {
        form.onItemClick(position, text(id), form.getResources().getStringArray(array));
    }

    private void submit() {
        form.findViewById(R.id.btnContactUsSubmitForm).performClick();
    }

    /** A phone number alone is enough; the form data carries the picked category and name + title. */
    @Test
    public void submitsWithPhoneOnly() {
        pick(R.id.tvContactUsOpinionCategory, R.array.contact_us_opinion_categories, 0);
        text(R.id.etContactUsUserPhone).setText("0912345678");
        submit();

        assertEquals(1, submitted.size());
        assertEquals("App", submitted.get(0).getCategory());
        assertEquals("AmyMs.", submitted.get(0).getUsername());
        assertEquals("0912345678", submitted.get(0).getPhone());
        assertNull(error(R.id.tilContactUsUserEmail));
    }

    /** Refused: no category, no phone and no email, a malformed email, a description over 500 characters. */
    @Test
    public void refusesIncompleteOrWrongFields() {
        submit();
        assertEquals(0, submitted.size());
        assertEquals(form.getContext().getString(R.string.contact_us_err_missing_phone), error(R.id.tilContactUsUserPhone));
        assertEquals(form.getContext().getString(R.string.contact_us_err_missing_email), error(R.id.tilContactUsUserEmail));

        text(R.id.etContactUsUserPhone).setText("0912345678");
        submit();
        assertEquals(0, submitted.size());
        assertEquals(form.getContext().getString(R.string.contact_us_err_missing_category), error(R.id.tilContactUsOpinionCategory));

        pick(R.id.tvContactUsOpinionCategory, R.array.contact_us_opinion_categories, 1);
        text(R.id.etContactUsUserPhone).setText(null);
        text(R.id.etContactUsUserEmail).setText("amy@");
        submit();
        assertEquals(0, submitted.size());
        assertEquals(form.getContext().getString(R.string.contact_us_err_wrong_email), error(R.id.tilContactUsUserEmail));

        text(R.id.etContactUsUserEmail).setText("amy@example.com");
        text(R.id.etContactUsOpinionDesc).setText(new String(new char[501]).replace('\0', 'x'));
        submit();
        assertEquals(0, submitted.size());
        assertEquals(form.getContext().getString(R.string.contact_us_err_field_overflow, 500), error(R.id.tilContactUsOpinionDesc));

        text(R.id.etContactUsOpinionDesc).setText("The map is slow");
        submit();
        assertEquals(1, submitted.size());
        assertEquals("amy@example.com", submitted.get(0).getEmail());
    }
}
