/*
 * Stand-in for html-textview (org.sufficientlysecure.htmltextview) HtmlTextView: a TextView that
 * shows the HTML given to setHtml as styled text (Android's Html), with tappable links.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    public void setHtml(String html) {
        // Only Android's Html tag handling here; the library adds its own handling for list and
        // code tags.
        setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
