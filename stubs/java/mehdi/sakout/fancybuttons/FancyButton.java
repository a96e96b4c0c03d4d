// Stand-in for FancyButtons (not served by any registry): a button-like row showing the text given
// as android:text in the layout.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final TextView textView;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FancyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        textView = new TextView(context);
        textView.setDuplicateParentStateEnabled(true);
        // Only android:text is read here; the fb_ attributes that FancyButtons takes its text,
        // colors, radius, border and icon from are ignored.
        if (attrs != null) {
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textRes != 0) {
                textView.setText(textRes);
            } else {
                String text = attrs.getAttributeValue(ANDROID_NS, "text");
                if (text != null) {
                    textView.setText(text);
                }
            }
        }
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
