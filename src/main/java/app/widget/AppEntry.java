/*
 * Holds one row of the app chooser: icon, label, package name and activity name. equals and
 * hashCode compare all four fields by value.
 */
package app.widget;

import android.graphics.drawable.Drawable;

import app.text2.Checks;

public final class AppEntry {
    public Drawable icon;
    public String label;
    public String packageName;
    public String activityName;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class; because AppEntry is final, this behaves the same as an
        // instanceof test.
        if (o == null || !Checks.areEqual(AppEntry.class, o.getClass())) {
            return false;
        }
        AppEntry appEntry = (AppEntry) o;
        Drawable drawable = this.icon;
        // Each field is compared null-safely: two nulls are equal, and a single null counts as a
        // difference. The icon uses the Drawable's own equals.
        if ((drawable != null ? !Checks.areEqual(drawable, appEntry.icon) : appEntry.icon != null) || (this.label != null ? !Checks.areEqual(this.label, appEntry.label) : appEntry.label != null)) {
            return false;
        }
        if ((this.packageName != null ? !Checks.areEqual(this.packageName, appEntry.packageName) : appEntry.packageName != null) || (this.activityName != null ? !Checks.areEqual(this.activityName, appEntry.activityName) : appEntry.activityName != null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        Drawable drawable = this.icon;
        int hashCode = drawable != null ? drawable.hashCode() : 0;
        String str = this.label;
        int hashCode2 = str != null ? str.hashCode() : 0;
        String str2 = this.packageName;
        int hashCode3 = str2 != null ? str2.hashCode() : 0;
        String str3 = this.activityName;
        if (str3 != null) {
            i = str3.hashCode();
        } else {
            i = 0;
        }
        // Folds the four hashes with multiplier 31 in the order icon, label, packageName,
        // activityName, counting null as 0. An entry with every field null hashes to 0.
        return (((hashCode * 31 + hashCode2) * 31 + hashCode3) * 31) + i;
    }
}
