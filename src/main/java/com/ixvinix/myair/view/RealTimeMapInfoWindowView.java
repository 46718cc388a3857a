/*
 * Info-window view for a real-time air map that shows one AirMapInfo reading: a formatted value on
 * a tinted circle, a position label, an update time and a favorite icon. The constructor inflates
 * the binding and builds a PollutantRepository (PolluterLightUtil over the database's
 * sysParameterLightDao and a registry of pollutant checkers), which turns a pollutant type and
 * value into a color string, and an AqiFormatter chain that turns the value into display text.
 * updateInfo fills every field from one reading, while setFavorite and playAlertAnimation touch
 * only the icon and its animation. The pulse animator is the state these methods share, and
 * startPulse always stops the previous one first.
 */
package com.ixvinix.myair.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvinix.myair.R;
import com.ixvinix.myair.bean.PolluterValue;
import com.ixvinix.myair.binding.ViewRealtimeMapInfoWindowBinding;
import com.ixvinix.myair.location.AqiFormatter;
import com.ixvinix.myair.location.AqiValueFormatter;
import com.ixvinix.myair.location.DateUtil;
import com.ixvinix.myair.location.PolluterLightUtil;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.location.RoundingValueFormatter;
import com.ixvinix.myair.data.airquality.AqiPolluterChecker;
import com.ixvinix.myair.data.airquality.CheckerRegistry;
import com.ixvinix.myair.data.airquality.COPolluterChecker;
import com.ixvinix.myair.data.airquality.DefaultTitleFormatter;
import com.ixvinix.myair.data.airquality.No2PolluterChecker;
import com.ixvinix.myair.data.airquality.No2TitleFormatter;
import com.ixvinix.myair.data.airquality.O3PolluterChecker;
import com.ixvinix.myair.data.airquality.O3TitleFormatter;
import com.ixvinix.myair.data.airquality.OtherPolluterChecker;
import com.ixvinix.myair.data.airquality.PM25PolluterChecker;
import com.ixvinix.myair.data.airquality.Pm10PolluterChecker;
import com.ixvinix.myair.data.airquality.Pm10TitleFormatter;
import com.ixvinix.myair.data.airquality.Pm25TitleFormatter;
import com.ixvinix.myair.data.airquality.SO2PolluterChecker;
import com.ixvinix.myair.data.airquality.So2TitleFormatter;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.service.model.AirMapInfo;
import com.ixvinix.myair.ui.util.AnimationsKt;
import com.ixvinix.myair.util.ContextExtKt;
import com.ixvinix.myair.util.DrawableExtKt;

import java.util.Optional;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class RealTimeMapInfoWindowView extends ConstraintLayout {
    private ViewRealtimeMapInfoWindowBinding binding;
    /**
     * Null whenever no pulse is running; stopPulse pauses the animator and drops it.
     */
    private AnimatorSet pulseAnimator;

    /**
     * Used only by createBackground to pick the value circle's tint.
     */
    private PollutantRepository repository;

    /**
     * Used only by updateInfo to render the numeric value as text.
     */
    private AqiFormatter formatter;

    public RealTimeMapInfoWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimeMapInfoWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewRealtimeMapInfoWindowBinding.inflate(LayoutInflater.from(context), this);

        repository = new PolluterLightUtil(
                context,
                MyAirDataBase.Companion.getDatabase(context).sysParameterLightDao(),
                new CheckerRegistry(
                        AqiPolluterChecker.Companion.getInstance(context),
                        COPolluterChecker.Companion.getInstance(context),
                        PM25PolluterChecker.Companion.getInstance(context),
                        Pm10PolluterChecker.Companion.getInstance(context),
                        No2PolluterChecker.Companion.getInstance(context),
                        SO2PolluterChecker.Companion.getInstance(context),
                        O3PolluterChecker.Companion.getInstance(context),
                        OtherPolluterChecker.Companion.getInstance(context)
                )
        );

        // RoundingValueFormatter wraps AqiValueFormatter, which receives one title formatter per
        // pollutant plus DefaultTitleFormatter.
        formatter = new RoundingValueFormatter(
                new AqiValueFormatter(
                        new Pm25TitleFormatter(),
                        new Pm10TitleFormatter(),
                        new O3TitleFormatter(),
                        new So2TitleFormatter(),
                        new No2TitleFormatter(),
                        new DefaultTitleFormatter()
                )
        );
    }

    /**
     * Stopping first pauses any earlier animator and resets the icon scale, so at most one pulse
     * is held at a time.
     */
    private void startPulse() {
        stopPulse();
        // Starts a new bounce on ivAlert with the arguments 1f, 1.3f and 500.
        pulseAnimator = AnimationsKt.bounceAnim(binding.ivAlert, 1f, 1.3f, 500);
    }

    public void stopPulse() {
        if (pulseAnimator != null) {
            pulseAnimator.pause();
        }
        pulseAnimator = null;

        // Scale is reset to 1 so an animation paused mid-bounce does not leave the icon enlarged.
        binding.ivAlert.setScaleX(1f);
        binding.ivAlert.setScaleY(1f);
    }

    /**
     * With pollutant data the circle is tinted with the color string from formatAxis; an
     * unparseable string makes Color.parseColor throw. Without data it is tinted white.
     */
    private Drawable createBackground(Context context, @Nullable PolluterValue pollutantData) {
        Drawable bg = ContextCompat.getDrawable(context, R.drawable.info_windows_circle_background);
        return DrawableExtKt.tintColor(bg, pollutantData != null ?
                        Color.parseColor(repository.formatAxis(pollutantData.getType(), pollutantData.getValue())) :
                        ContextCompat.getColor(context, R.color.white)
        );
    }

    public void updateInfo(AirMapInfo info) {
        // Display Info
        Float floatValue = info.getValue() != null ? StringsKt.toFloatOrNull(info.getValue()) : null;
        // For example, "35.6" is parsed to 35.6f and formatted for the air type, while a null or
        // non-numeric value, or a null formatter result, leaves the text empty.
        binding.tvPM25Value.setText(floatValue != null ?
                Optional.ofNullable(formatter.formatValue(info.getAirType(), floatValue))
                        .orElse("") : "");
        // Pollutant data exists only when an air type is set. A missing or unreadable value then counts as 0.
        PolluterValue pollutantData = info.getAirType() != null ? new PolluterValue(info.getAirType(), floatValue != null ? floatValue : 0f) : null;
        binding.tvPM25Value.setBackground(createBackground(getContext(), pollutantData));

        String position;
        // USER readings are labeled as the user's own device, while any other source, including a
        // null one, shows the district.
        if (info.getSource() != null && info.getSource() == AirMapInfo.Source.USER) {
            // A null device id and an empty one both count as length 0 and get the generic device
            // label.
            if (Optional.ofNullable(info.getDeviceId()).map(CharSequence::length).orElse(0) == 0) {
                position = getContext().getString(R.string.realtime_map_myair_device);
            } else {
                position = String.format(getContext().getString(R.string.realtime_map_myair_device_title), info.getDeviceId());
            }
        } else {
            position = info.getDistrict();
        }
        binding.tvPosition.setText(position);

        // With no detect time the text is cleared and tvTime is set to GONE. Otherwise it is
        // shown again.
        binding.tvTime.setVisibility(View.VISIBLE);
        // The detect time is passed through DateUtil.reformatUtc and inserted into the update_time
        // template.
        binding.tvTime.setText(Optional.ofNullable(info.getDetectTime())
                .map(utcTime -> String.format(getContext().getString(R.string.update_time),
                        DateUtil.INSTANCE.reformatUtc(utcTime)))
                .orElseGet(() -> {
                    binding.tvTime.setVisibility(View.GONE);
                    return "";
                })
        );

        // Display images based on state
        if (info.getStationId() != null) {
            // The favorite icon is shown only for readings that can be followed: those of a station.
            binding.ivAlert.setImageResource(info.isAttentive() ? R.drawable.ic_favorite : R.drawable.ic_favorite_none);
            binding.ivAlert.setVisibility(View.VISIBLE);
        } else {
            binding.ivAlert.setVisibility(View.GONE);
        }
        // The pulse follows isAttentive even when the reading has no station and the icon is
        // hidden.
        if (info.isAttentive()) {
            startPulse();
        } else {
            stopPulse();
        }
    }

    /**
     * Changes only the icon image and the pulse, leaving visibility and the other fields as
     * updateInfo set them.
     */
    public void setFavorite(boolean isFavorite) {
        binding.ivAlert.setImageResource(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_none);
        if (isFavorite) {
            startPulse();
        } else {
            stopPulse();
        }
    }

    /**
     * Stops the pulse and plays a ripple on the ivAnimAlert overlay, with two Kotlin callbacks
     * passed to rippleAnim.
     */
    public void playAlertAnimation() {
        stopPulse();

        // Vibrates the device and shows the overlay; it returns Unit.INSTANCE because
        // Function0<Unit> needs a value.
        class ShowAlertAction implements Function0<Unit> {
            @Override
            public Unit invoke() {
                ContextExtKt.vibrateDevice(getContext());
                binding.ivAnimAlert.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }
        }

        // Hides the overlay and restarts the pulse, whatever the favorite state is.
        class HideAlertAction implements Function0<Unit> {
            @Override
            public Unit invoke() {
                binding.ivAnimAlert.setVisibility(View.GONE);
                startPulse();
                return Unit.INSTANCE;
            }
        }

        AnimationsKt.rippleAnim(binding.ivAnimAlert, 4f, 0.3f, 400, new ShowAlertAction(), new HideAlertAction());
    }

    /**
     * Changes made through this view bypass the pulse handling in setFavorite.
     */
    public ImageView getIvAlert() {
        return binding.ivAlert;
    }
}
