// Stand-in for androidx.work:work-multiprocess's IWorkManagerImplCallback (not served here).
package androidx.work.multiprocess;

public interface IWorkManagerImplCallback {
    void onSuccess(byte[] response);

    void onFailure(String error);
}
