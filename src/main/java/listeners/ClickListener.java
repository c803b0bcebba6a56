package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.weather.view.ImageCredit;

/**
 * Click listeners of the condition panels; kind picks which. Kind 3: the background photo's
 * credit line opens the photo's original page (ImageCredit.originalLink) in a browser.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                ImageCredit credit = (ImageCredit) first;
                TextView title = (TextView) second;
                if (credit == null || TextUtils.isEmpty(credit.originalLink)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(credit.originalLink));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    title.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // No browser: the credit stays plain text.
                }
                return;
            }
            default:
                return;
        }
    }
}
