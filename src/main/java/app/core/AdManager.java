/*
 * Loads and shows banner and interstitial ads from AdMob and AppLovin MAX for a host screen.
 * loadAdsAfterConsent looks up the container views, then either schedules an AdLoadRunnable after
 * 5 seconds, if consent already allows ads, or asks for a consent update through a
 * ConsentInfoListener. The banner loaders first drop any existing banner, and their listeners call
 * showAdView to put the loaded view into adContainer, so adContainer must be set before a banner
 * is loaded, shown or hidden. Interstitials are loaded ahead of time, and showInterstitial either
 * shows a ready one or calls eventListener.onNavigate at once. logEvent and isStale share
 * timestamp strings stored in preferences.
 */
package app.core;

import app.adapter.ListenerAdapter;
import app.ads.AdViewListener;
import app.ads.FullScreenCallback;
import app.ads.InterstitialLoadCallback;
import app.callbacks.ConfigCallback;
import app.common.ClickListener;

import androidx.appcompat.app.AppCompatActivity;

import asro.alquran.R;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class AdManager {
    public AdView admobBanner = null;
    public final AppCompatActivity activity;
    public FrameLayout adContainer;
    public LinearLayout adContainerLayout;
    public MaxAdView maxBanner = null;
    public final ConsentInformation consentInformation;
    public InterstitialAd admobInterstitial = null;
    public MaxInterstitialAd maxInterstitial = null;
    /**
     * Runs delayed loads and banner retries; destroyAds(true) removes everything still queued on
     * it.
     */
    public final Handler handler;
    /**
     * Must be set before showInterstitial runs, because every path that shows no ad calls it
     * directly.
     */
    public NavigationCallback eventListener;
    /**
     * Counts MAX banner load failures in a row; the MAX listener resets it to 0 on success and
     * uses it to pick the retry delay.
     */
    public int retryCount;
    /**
     * Used for views, window metrics, orientation and showing interstitials, while activity serves
     * as the context for preferences and the ad SDKs.
     */
    public final AppCompatActivity hostActivity;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so construction must happen on
     * a thread that has one, normally the main thread.
     */
    public AdManager(AppCompatActivity hostActivity, AppCompatActivity activity) {
        this.hostActivity = hostActivity;
        this.activity = activity;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        this.handler = new Handler();
    }

    /**
     * Does nothing unless the cooldown is over, ads are allowed, consent permits requests and the
     * AppLovin SDK is already initialized; each successful call replaces maxInterstitial with a
     * new, muted instance.
     */
    public final void loadMaxInterstitial() {
        if (AppUtils.isAdCooldownOver(this.activity) && AppUtils.shouldShowAds(this.activity) && this.consentInformation.canRequestAds()) {
            AppCompatActivity activity = this.activity;
            if (AppLovinSdk.getInstance(activity).isInitialized()) {
                AppLovinSdk.getInstance(activity).getSettings().setMuted(true);
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so a landscape screen gets
                // the landscape ad unit and any other value gets the portrait one.
                int i = this.hostActivity.getResources().getConfiguration().orientation;
                this.maxInterstitial = new MaxInterstitialAd(i == 2 ? "YOUR_MAX_INTERSTITIAL_LANDSCAPE_AD_UNIT_ID" : "YOUR_MAX_INTERSTITIAL_PORTRAIT_AD_UNIT_ID", activity);
                this.maxInterstitial.setListener(new ListenerAdapter(this, 21));
                this.maxInterstitial.loadAd();
            }
        }
    }

    public final void loadAdmobBanner(boolean collapsible) {
        // Both existing banners are destroyed first, even when the checks below then skip loading,
        // so a call with banners turned off still removes the current banner.
        destroyAds(false);
        if (AppUtils.shouldShowAds(this.activity) && AppUtils.getPrefBoolean(this.activity, "iklan_banner", true)) {
            AppCompatActivity activity = this.activity;
            this.admobBanner = new AdView(activity);
            Display defaultDisplay = this.hostActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            float f = displayMetrics.density;
            // The adaptive size needs a width in dp. The container width is used, or the screen
            // width if the container has not been laid out yet; for example, 1080 px at density
            // 2.75 gives 392 dp after the int cast.
            float width = this.adContainer.getWidth();
            if (width == 0.0f) {
                width = displayMetrics.widthPixels;
            }
            this.admobBanner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / f)));
            // The ad unit id comes from the "ADMOB_BANNER" preference, with the placeholder as the
            // fallback when it is unset.
            this.admobBanner.setAdUnitId(AppUtils.getPrefs(activity).getString("ADMOB_BANNER", "YOUR_ADMOB_BANNER_AD_UNIT_ID"));
            this.admobBanner.setAdListener(new AdViewListener(this, 1));
            // When collapsible is true, the extras ask for a collapsible banner anchored at the bottom.
            if (collapsible) {
                Bundle bundle = new Bundle();
                bundle.putString("collapsible", "bottom");
                this.admobBanner.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build());
                return;
            }
            this.admobBanner.loadAd(new AdRequest.Builder().build());
        }
    }

    public final void loadMaxBanner() {
        destroyAds(false);
        AppCompatActivity activity = this.activity;
        if (AppUtils.shouldShowAds(activity) && AppUtils.getPrefBoolean(activity, "iklan_banner", true) && AppLovinSdk.getInstance(activity).isInitialized()) {
            this.maxBanner = new MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", activity);
            // Full parent width, with a height equal to MAX's adaptive banner height converted
            // from dp to pixels.
            this.maxBanner.setLayoutParams(new FrameLayout.LayoutParams(-1, AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight())));
            this.maxBanner.setExtraParameter("adaptive_banner", "true");
            this.maxBanner.setBackgroundColor(Color.parseColor("#0066bb"));
            this.maxBanner.setListener(new MaxBannerAdListener(this));
            this.maxBanner.loadAd();
        }
    }

    public final void loadAdsAfterConsent(boolean collapsibleBanner, boolean loadInterstitial) {
        ConsentInformation consentInformation = this.consentInformation;
        AppCompatActivity activity = this.activity;
        if (AppUtils.shouldShowAds(activity)) {
            AppCompatActivity activity2 = this.hostActivity;
            // These lookups fill the container fields that the banner loaders, showAdView and
            // hideBanner read later.
            this.adContainer = (FrameLayout) activity2.findViewById(R.id.container);
            this.adContainerLayout = (LinearLayout) activity2.findViewById(R.id.ads_container_layout);
            ImageButton imageButton = (ImageButton) activity2.findViewById(R.id.tombol_tutup);
            try {
                if (consentInformation.canRequestAds()) {
                    if (AppUtils.shouldShowAds(activity)) {
                        // The 5000 ms delay postpones loading; hideBanner and destroyAds(true) can
                        // cancel this pending load.
                        this.handler.postDelayed(new AdLoadRunnable(this, collapsibleBanner, loadInterstitial), 5000L);
                    }
                } else {
                    // ConsentInfoListener carries both flags, so loading can go on once the
                    // consent update finishes.
                    consentInformation.requestConsentInfoUpdate(activity2, new ConsentRequestParameters.Builder().build(), new ConsentInfoListener(this, collapsibleBanner, loadInterstitial), new ConfigCallback(26));
                }
            } catch (Exception unused) {
            }
            // The close button listener is attached even when the consent calls above throw,
            // because that exception is swallowed.
            imageButton.setOnClickListener(new ClickListener(this, 7));
        }
    }

    /**
     * A banner field is set to null only if its destroy call does not throw, so a failed destroy
     * leaves the old reference in place.
     */
    public final void destroyAds(boolean z) {
        BaseAdView baseAdView = this.admobBanner;
        if (baseAdView != null) {
            try {
                baseAdView.destroy();
                this.admobBanner = null;
            } catch (Exception unused) {
            }
        }
        MaxAdView maxAdView = this.maxBanner;
        if (maxAdView != null) {
            try {
                maxAdView.destroy();
                this.maxBanner = null;
            } catch (Exception unused2) {
            }
        }
        // With z true, all pending handler tasks are dropped and both interstitial keys are
        // overwritten with empty strings, which isStale then treats as stale.
        if (z) {
            try {
                this.handler.removeCallbacksAndMessages(null);
            } catch (Exception unused3) {
            }
            logEvent("memuat_interstisial_admob", "");
            logEvent("memuat_interstisial_max", "");
        }
    }

    /**
     * The height f is in dp. For example, f = 50 makes the container 52 dp tall and the ad view 50
     * dp tall, with wrap-content width and gravity 17 (center).
     */
    public static void showAdView(AdManager adManager, View view, float f) {
        if (adManager.adContainer.getChildCount() > 0) {
            adManager.adContainer.removeAllViews();
        }
        ViewGroup.LayoutParams layoutParams = adManager.adContainer.getLayoutParams();
        AppCompatActivity activity = adManager.activity;
        layoutParams.height = AppUtils.dpToPx(activity, f + 2.0f);
        adManager.adContainer.setLayoutParams(layoutParams);
        // A view that already has a parent cannot be added to another ViewGroup, so it is detached
        // first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        adManager.adContainer.addView(view, new FrameLayout.LayoutParams(-2, AppUtils.dpToPx(activity, f), 17));
        adManager.adContainer.setVisibility(View.VISIBLE);
        adManager.adContainerLayout.setVisibility(View.VISIBLE);
    }

    public final void hideBanner() {
        // Acts only when a banner view is present; an empty container keeps its visibility and any
        // loaded banner is left alone.
        if (this.adContainer.getChildCount() > 0) {
            this.adContainer.removeAllViews();
            this.adContainer.setVisibility(View.GONE);
            this.adContainerLayout.setVisibility(View.GONE);
            destroyAds(false);
        }
    }

    // A blank timestamp, or one older than 1440 seconds, counts as stale.
    public final boolean isStale(String str) {
        // An unparseable timestamp is caught and reported as not stale. The loop only checks that
        // some non-whitespace character exists, then parses the whole string in the format
        // logEvent writes. Example: a value saved 30 minutes ago is 1800 seconds old, so it is
        // stale, and a time in the future counts as fresh.
        try {
            String prefString = AppUtils.getPrefString(this.activity, str, "");
            int length = prefString.length();
            int i = 0;
            while (i < length) {
                int codePointAt = prefString.codePointAt(i);
                if (Character.isWhitespace(codePointAt)) {
                    i += Character.charCount(codePointAt);
                    continue;
                }
                Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(prefString);
                long time = new Date().getTime();
                if (TimeUnit.MILLISECONDS.toSeconds(time - parse.getTime()) <= 1440) {
                    return false;
                }
                break;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public final void showInterstitial() {
        AppCompatActivity activity = this.activity;
        if (AppUtils.isAdCooldownOver(activity) && AppUtils.shouldShowAds(activity) && AppUtils.getPrefBoolean(activity, "iklan_interstisial", true)) {
            // AdMob is tried first when its mediation preference is on and an ad has loaded, then
            // MAX under the same conditions. When an ad is shown, onNavigate is not called here.
            if (!AppUtils.getPrefBoolean(activity, "MEDIASI_IKLAN_ADMOB", false) || this.admobInterstitial == null) {
                if (!AppUtils.getPrefBoolean(activity, "MEDIASI_IKLAN_MAX", false) || !AppLovinSdk.getInstance(activity).isInitialized() || this.maxInterstitial == null) {
                    this.eventListener.onNavigate();
                    return;
                } else {
                    this.maxInterstitial.showAd(this.hostActivity);
                    return;
                }
            }
            this.admobInterstitial.setFullScreenContentCallback(new FullScreenCallback(this, 2));
            this.admobInterstitial.show(this.hostActivity);
            return;
        }
        this.eventListener.onNavigate();
    }

    public final void loadAdmobInterstitial() {
        AppCompatActivity activity = this.activity;
        if (AppUtils.isAdCooldownOver(activity) && AppUtils.shouldShowAds(activity) && this.consentInformation.canRequestAds()) {
            // "suara_iklan" defaults to false, so ads are muted unless sound is turned on; the
            // same flag mutes AdMob globally and in the AppLovin mediation extras.
            MobileAds.setAppMuted(!AppUtils.getPrefBoolean(activity, "suara_iklan", false));
            Bundle build = new AppLovinExtras.Builder().setMuteAudio(!AppUtils.getPrefBoolean(activity, "suara_iklan", false)).build();
            AppCompatActivity activity2 = this.hostActivity;
            AdRequest build2 = new AdRequest.Builder().addNetworkExtrasBundle(ApplovinAdapter.class, build).build();
            // Landscape (2) reads the horizontal ad unit preference and any other orientation
            // reads the vertical one, each with a placeholder fallback.
            int i = activity2.getResources().getConfiguration().orientation;
            InterstitialAd.load(activity, i == 2 ? AppUtils.getPrefs(activity).getString("ADMOB_INTERSTISIAL_HORISONTAL", "YOUR_ADMOB_INTERSTITIAL_LANDSCAPE_AD_UNIT_ID") : AppUtils.getPrefs(activity).getString("ADMOB_INTERSTISIAL_VERTIKAL", "YOUR_ADMOB_INTERSTITIAL_PORTRAIT_AD_UNIT_ID"), build2, new InterstitialLoadCallback(this, 1));
        }
    }

    /**
     * Only the AdMob banner is paused; a MAX banner is not affected, and pause errors are ignored.
     */
    public final void pauseBanner() {
        BaseAdView baseAdView = this.admobBanner;
        if (baseAdView != null) {
            try {
                baseAdView.pause();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * A null value stores the current time as "yyyy-MM-dd HH:mm:ss". Any other value, including
     * "", is stored as given and replaces the timestamp.
     */
    public final void logEvent(String key, String value) {
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        if (value != null) {
            format = value;
        }
        AppUtils.putPrefString(this.activity, key, format);
    }

    /**
     * Like pauseBanner, this only covers the AdMob banner and ignores errors.
     */
    public final void resumeBanner() {
        BaseAdView baseAdView = this.admobBanner;
        if (baseAdView != null) {
            try {
                baseAdView.resume();
            } catch (Exception unused) {
            }
        }
    }
}
