package c2;

/**
 * One dex file's entry in an ART baseline profile (androidx.profileinstaller's DexProfileData,
 * under the R8 name util.AddressMapper's copy of the profile installer uses). Only the names are
 * kept: the app does not transcode profiles itself (see com.bumptech.glide.c_2).
 */
public final class c_2 {
    public final String apkName;
    public final String dexName;
    public final long dexChecksum;

    public c_2(String apkName, String dexName, long dexChecksum) {
        this.apkName = apkName;
        this.dexName = dexName;
        this.dexChecksum = dexChecksum;
    }
}
