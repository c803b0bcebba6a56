package app.work.parcel;

import android.net.Uri;
import android.os.Build;
import android.os.Parcel;

import androidx.work.WorkerParameters;

import java.util.List;

/**
 * Writes a worker's runtime extras into a parcel: the network (API 28+), the content URIs that
 * triggered the work and their authorities (API 24+), each preceded by 1 when it follows and 0
 * when it is absent. WorkerParametersParcel reads this layout back.
 */
public final class ConstraintsParcel {
    public final WorkerParameters.RuntimeExtras extras;

    public ConstraintsParcel(WorkerParameters.RuntimeExtras extras) {
        this.extras = extras;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28 && extras.network != null) {
            parcel.writeInt(1);
            parcel.writeParcelable(extras.network, flags);
        } else {
            parcel.writeInt(0);
        }
        List<Uri> uris = extras.triggeredContentUris;
        if (sdkInt >= 24 && uris != null && !uris.isEmpty()) {
            parcel.writeInt(1);
            parcel.writeParcelableArray(uris.toArray(new Uri[0]), flags);
        } else {
            parcel.writeInt(0);
        }
        List<String> authorities = extras.triggeredContentAuthorities;
        if (sdkInt >= 24 && authorities != null && !authorities.isEmpty()) {
            parcel.writeInt(1);
            parcel.writeStringList(authorities);
        } else {
            parcel.writeInt(0);
        }
    }
}
