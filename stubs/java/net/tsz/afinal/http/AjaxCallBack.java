// Stand-in for afinal (not served by any registry): what a request reports, on the main thread:
// start, progress (every getRate() ms while isProgress()), success or failure.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    private boolean progress = true;
    private int rate = 1000;

    public boolean isProgress() {
        return progress;
    }

    public int getRate() {
        return rate;
    }

    /** progress: whether onLoading is called; rate: at most once every rate milliseconds. */
    public AjaxCallBack<T> progress(boolean progress, int rate) {
        this.progress = progress;
        this.rate = rate;
        return this;
    }

    public void onStart() {
    }

    /** count = total bytes (-1 if unknown), current = bytes so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
