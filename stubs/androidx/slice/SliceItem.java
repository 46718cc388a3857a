// Stand-in for androidx.slice.SliceItem (androidx.slice is not served here); not the real thing: one text or action
// item of a Slice, with the real class's format names and hints.
package androidx.slice;

import android.app.PendingIntent;

import java.util.Arrays;
import java.util.List;

public final class SliceItem {
    public static final String FORMAT_TEXT = "text";
    public static final String FORMAT_ACTION = "action";

    private final String format;
    private final List<String> hints;
    private final CharSequence text;
    private final PendingIntent action;

    public SliceItem(String format, CharSequence text, PendingIntent action, String... hints) {
        this.format = format;
        this.text = text;
        this.action = action;
        this.hints = Arrays.asList(hints);
    }

    public String getFormat() {
        return format;
    }

    public List<String> getHints() {
        return hints;
    }

    public CharSequence getText() {
        return text;
    }

    public PendingIntent getAction() {
        return action;
    }
}
