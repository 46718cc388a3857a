/*
 * Checks the PM2.5 card end to end: a LastDetectInfo is sent through a full Intent parcel round
 * trip, handed to DetectInfoWidget.setLastDetectInfo, and then the card's TextViews are read by id
 * for their text, colour and visibility. The @Before method builds a fresh card for each test, so
 * data or a style applied in one test cannot reach the next. The other tests cover value-less
 * station and detector readings, and applyStyle switching the header text.
 */
package com.ixvinix.myair.camera;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.ixvinix.myair.R;
import com.ixvinix.myair.common.model.LastDetectInfo;
import com.ixvinix.myair.library.view.DetectInfoWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The PM2.5 card the camera shows over the preview (DetectInfoWidget with a LastDetectInfo), and
 * the reading travelling in an intent, as it does to PhotoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCardTest {
    private Context context;
    private DetectInfoWidget card;

    @Before
    public void createCard() {
        // Wrapping the Robolectric application in AppTheme gives the card the app's theme when it
        // inflates; the same context also resolves the expected strings in the assertions.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A null AttributeSet builds the card as if from code, with no XML attributes.
        card = new DetectInfoWidget(context, null);
    }

    /**
     * Looks up a child of the card by id; the generic findViewById infers TextView from the return
     * type, so an id naming another view type fails with a ClassCastException here.
     */
    private TextView text(int id) {
        return card.findViewById(id);
    }

    @Test
    public void stationReadingTravelsInAnIntentAndShowsOnTheCard() {
        LastDetectInfo info = new LastDetectInfo(LastDetectInfo.SourceType.STATION, "Taipei Zhongshan", "36",
                "Moderate", "2026/12/12 20:00", 0xFFFFC107, null);
        // The extra key is the string the reading travels under to PhotoActivity; reading it back
        // with the same key is what the round trip checks.
        Intent intent = new Intent().putExtra("com.ixvinix.myair.activity.PhotoActivity.lastDetectInfo", info);
        // Writing the whole intent to a Parcel and reading it back sends the LastDetectInfo
        // through its Parcelable writer and CREATOR, so the test gets a rebuilt object rather than
        // the one it put in.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would begin reading after the written
        // data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Extras are unparcelled when first read, and this class loader lets LastDetectInfo be
        // resolved at that point.
        received.setExtrasClassLoader(LastDetectInfo.class.getClassLoader());
        LastDetectInfo arrived = received.getParcelableExtra("com.ixvinix.myair.activity.PhotoActivity.lastDetectInfo");
        // Passes only if LastDetectInfo's equals compares field values, because the parcel yields
        // a new object.
        assertEquals(info, arrived);

        card.setLastDetectInfo(arrived);

        assertEquals("Taipei Zhongshan", text(R.id.tvWidgetDetectInfoLocation).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.tvWidgetDetectInfoLocation).getVisibility());
        assertEquals("36", text(R.id.tvWidgetDetectInfoPm25Value).getText().toString());
        // getCurrentTextColor returns the ARGB int, so this shows the colour given to
        // LastDetectInfo is applied to the value text unchanged.
        assertEquals(0xFFFFC107, text(R.id.tvWidgetDetectInfoPm25Value).getCurrentTextColor());
        assertEquals("Moderate", text(R.id.tvWidgetDetectInfoPm25Desc).getText().toString());
        assertEquals("2026/12/12 20:00", text(R.id.tvWidgetDetectInfoTime).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.tvWidgetDetectInfoPm25Label).getVisibility());
    }

    @Test
    public void stationWithoutValueHidesTheValueAndShowsTheStatusText() {
        // A STATION reading with no location, value or time, colour -1 and a string resource id:
        // the card hides location, label and value and puts the resource's text in the
        // description.
        card.setLastDetectInfo(new LastDetectInfo(LastDetectInfo.SourceType.STATION, null, null, null, null, -1,
                R.string.app_camera_no_nearby_data));

        assertEquals(View.GONE, text(R.id.tvWidgetDetectInfoLocation).getVisibility());
        assertEquals(View.GONE, text(R.id.tvWidgetDetectInfoPm25Label).getVisibility());
        assertEquals(View.GONE, text(R.id.tvWidgetDetectInfoPm25Value).getVisibility());
        assertEquals(context.getString(R.string.app_camera_no_nearby_data),
                text(R.id.tvWidgetDetectInfoPm25Desc).getText().toString());
    }

    @Test
    public void detectorWithoutValueKeepsTheValueRow() {
        // Same empty value but from a DETECTOR: the value row stays visible while the description
        // shows the measuring text, and an empty location string still hides the location view.
        card.setLastDetectInfo(new LastDetectInfo(LastDetectInfo.SourceType.DETECTOR, "", null, null,
                "2026/12/12 20:00", -1, R.string.measuring));

        assertEquals(View.GONE, text(R.id.tvWidgetDetectInfoLocation).getVisibility());
        assertEquals(View.VISIBLE, text(R.id.tvWidgetDetectInfoPm25Value).getVisibility());
        assertEquals(context.getString(R.string.measuring), text(R.id.tvWidgetDetectInfoPm25Desc).getText().toString());
    }

    @Test
    public void cameraStylesSwitchTheCardHeader() {
        // Both styles are applied to one card, so the second assertion also shows a later style
        // replaces the header set by an earlier one.
        card.applyStyle(R.style.DetectInfoWidgetTheme_Camera_Outdoor);
        assertEquals(context.getString(R.string.outdoor), text(R.id.tvWidgetDetectInfoHeader).getText().toString());

        card.applyStyle(R.style.DetectInfoWidgetTheme_Camera);
        assertEquals(context.getString(R.string.myair_record), text(R.id.tvWidgetDetectInfoHeader).getText().toString());
    }
}
