// Stand-in for the native-ad template view of Google's AdMob native templates (distributed as
// source, not served by any registry). It is an empty frame: no native ad is ever served here,
// so it stays as the layout sets it.
package us.google.android.ads.nativetemplates2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView2 extends FrameLayout {
    public TemplateView2(Context context) {
        super(context);
    }

    public TemplateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
