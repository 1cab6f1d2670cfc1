/*
 * Runs one ad load chosen by taskType, so a single class can be posted for any of four jobs on the
 * owner.
 */
package app.core;

public final class AdTaskRunnable implements Runnable {
    public final int taskType;
    public final AdManager owner;

    public AdTaskRunnable(AdManager owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    public final void run() {
        // 0 and 2 load interstitials only when isStale allows. 1 loads a non-collapsible banner.
        // Any other value, not only 3, loads the MAX banner.
        switch (this.taskType) {
            case 0:
                if (this.owner.isStale("memuat_interstisial_admob")) {
                    this.owner.loadAdmobInterstitial();
                }
                break;
            case 1:
                this.owner.loadAdmobBanner(false);
                break;
            case 2:
                if (this.owner.isStale("memuat_interstisial_max")) {
                    this.owner.loadMaxInterstitial();
                }
                break;
            default:
                this.owner.loadMaxBanner();
        }

    }
}
