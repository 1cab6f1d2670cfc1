/*
 * Wraps one delegate object behind a numeric tag and implements many unrelated listener, builder
 * and provider interfaces, each override casting the delegate to the type that interface needs and
 * forwarding the call. Each constructor sets the tag and builds or stores the delegate, so callers
 * must only use the methods that match how the instance was built; a mismatched call fails its
 * cast. Where one interface serves two delegate types, as with ad show, click and dismiss events
 * or confirm dialogs, the tag picks the branch.
 */
package app.wrapper

import androidx.core.app.ActivityCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.WindowInsetsCompat

import app.core.DialogCallback

import viewcompat.WindowInsetsHolder
import viewcompat.NavigationCallback
import viewcompat.ContentBuilder

import mediation.InterstitialAdWrapper
import mediation.RewardedAdWrapper

import pager.PageListener
import pager.Page

import app.core.Surah
import quran.SurahSearchCallback

import android.app.UiModeManager
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.coordinatorlayout.widget.CoordinatorLayout

import asro.alquran.ArahKiblat
import asro.alquran.HalamanUtama
import asro.alquran.LanggananPremium

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.ads.mediation.pangle.PangleConstants
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.mbridge.msdk.out.SDKInitStatusListener
import com.vungle.ads.BaseAd
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter

import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects

import kotlin.jvm.Volatile

import device.DeviceInfo

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tracking.TrackingUtil

import outputstatus.OutputStatusHelper
import outputstatus.OutputStatus

import util.OutputStatusOrdinal

import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as ChildLayoutParams

import viewstate.StateJson
import viewstate.StatusSwitchMap
import viewstatelegacy.LegacyStateJson
import viewstatelegacy.LegacyStatusSwitchMap

import serialization.TemplateFactory
import serialization.TemplateProvider
import serialization.ValueAdapter
import adapters.ValueAdapters
import collection.SimpleMap

import lazyvalue.LazyFactory
import lazyvalue.LazyHolder
import provider.ValueProvider
import function.Initializer

import fonts.ContentQueryWrapper
import typecheck.TypeMatcher
import reward.RewardAdapter
import overlay.OverlayHost
import rewarded.RewardedAdHolder
import aderror.AdErrors

/**
 * Both fields are set in every constructor; tag is fixed afterwards, while delegate is a public
 * mutable field, so reassigning it changes which casts succeed.
 */
open class TaggedDelegate : OnUserEarnedRewardListener, NavigationCallback, InterstitialAdListener, DialogCallback,
	SDKInitStatusListener, ValueProvider, ContentQueryWrapper, ContentBuilder, PAGInterstitialAdInteractionListener,
	PAGRewardedAdInteractionListener, SurahSearchCallback, TemplateFactory, BillingClientStateListener, PageListener, TypeMatcher,
	TemplateProvider {
	/**
	 * Stores any object under a caller-chosen tag; onBillingServiceDisconnected uses it to wrap an
	 * activity with tag 22.
	 */
	constructor(instance: Any?, tag: Int) {
		this.tag = tag
		this.delegate = instance
	}


	/**
	 * Tag 10 holds the object LazyFactory creates from the initializer; get() later casts it to
	 * LazyHolder and reads its value.
	 */
	constructor(init: Initializer) {
		tag = 10
		delegate = LazyFactory.create(init)
	}

	/**
	 * Builds an empty container chosen by tag: 6 gives the JSONArray that asArray returns, 7 a
	 * Bundle, 8 no delegate, 25 the LinkedHashMap putNested expects, and any other value a
	 * HashSet, so tag 3 also yields a HashSet.
	 */
	constructor(i: Int) {
		tag = i
		delegate = when(tag) {
			// JSONArray
			6 -> JSONArray()
			// Bundle
			7 -> Bundle()
			// tanpa delegate
			8 -> null
			// LinkedHashMap
			25 -> LinkedHashMap<Any, Any>()
			else -> HashSet<Any?>()
		}
	}

	/**
	 * Tag 12 holds an unstable provider client for the uri's authority, which is null when no
	 * provider matches; query and close both check for null first.
	 */
	constructor(context: Context, uri: Uri) {
		tag = 12
		delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri)
	}

	/**
	 * Tag 14 starts a platform ContentInfo builder from the clip and source; the setters below
	 * change it in place, so build should come after them.
	 */
	constructor(data: ClipData, i: Int) {
		tag = 14
		delegate = ContentInfo.Builder(data, i)
	}




	/**
	 * Locks the set only while wrapping it; the result is a read-only view, not a copy, so later
	 * changes show through and reading it takes no lock.
	 */
	fun getSynchronizedSet(): Set<Any?> {
		synchronized(delegate!! as HashSet<*>) {
			return Collections.unmodifiableSet(delegate!! as HashSet<Any?>)
		}
	}


	/**
	 * Runs under the outer map's lock, so two callers cannot both create an inner map for one
	 * sKey. For example, putNested("a","x","1") then putNested("a","y",null) leaves {a={x=1,
	 * y=null}}.
	 */
	fun putNested(sKey: String, key: String, value: String?) {
		synchronized(delegate as LinkedHashMap<String, Any?>) {
			var inner = (delegate as LinkedHashMap<String, Any?>).get(sKey)
			if (inner == null) {
				inner = LinkedHashMap<String, String?>()

				(delegate as LinkedHashMap<String, Any?>).put(sKey, inner)
			}

			(inner as MutableMap<String, String?>).put(key, value)
		}
	}


	/**
	 * A null delegate does nothing; otherwise the view's window token names the window whose
	 * keyboard is hidden.
	 */
	fun hideKeyboard() {
		val target = delegate as View?
		if (target != null) {
			(target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
				.hideSoftInputFromWindow(target.getWindowToken(), 0)
		}
	}


	/**
	 * The view is hidden only when it has a parent, but the OverlayHost delegate is always updated
	 * with 0.
	 */
	fun hideView(view: View) {
		if (view.getParent() != null) {
			view.setVisibility(View.GONE)
		}

		(delegate as OverlayHost).update(0)
	}


	/**
	 * The object every method casts and forwards to; JvmField exposes it to Java as a plain field.
	 */
	@JvmField
	var delegate: Any? = null


	companion object {
		/**
		 * Volatile makes a write from one thread visible to reads on other threads.
		 */
		@Volatile
		@JvmField
		var instance: TaggedDelegate? = null
	}





	override fun setLinkUri(uri: Uri) {
		(delegate as ContentInfo.Builder).setLinkUri(uri)
	}

	override fun build(): ContentInfoCompat {
		return ContentInfoCompat.toContentInfoCompat((delegate as ContentInfo.Builder).build())
	}

	override fun setFlags(flags: Int) {
		(delegate as ContentInfo.Builder).setFlags(flags)
	}

	override fun setExtras(bundle: Bundle) {
		(delegate as ContentInfo.Builder).setExtras(bundle)
	}

	/**
	 * Returns a JSON object whose noOutputDevice flag comes from the UI mode type; tag 11 reads
	 * the StateJson and StatusSwitchMap tables, every other tag the legacy ones.
	 */
	fun buildOutputInfo(view: View): JSONObject {
		when (tag) {
			11 -> {
				val `object` = StateJson.create(0, 0, 0, 0)
				val uiModeManager = DeviceInfo.uiModeManager
				// Only mode type 4 selects the tv status; any other type, or a missing
				// UiModeManager, gives 2.
				val mode = if (uiModeManager == null) 2 else uiModeManager.currentModeType.let { if (it != 1 && it == 4) OutputStatusHelper.tvStatus else 2 }
				// The status becomes an ordinal that indexes the switch table; only an entry of 1
				// makes the flag true.
				var outputPermission = when (StatusSwitchMap.ordinals[OutputStatusOrdinal.ordinal(mode)]) {
					1 -> true
					else -> false
				}
				// A failed put is logged and the object is still returned without the key.
				try {
					`object`.put("noOutputDevice", outputPermission)
				} catch (e: JSONException) {
					TrackingUtil.logError("Error with setting output device status", e)
				}

				return `object`
			}
			else -> {
				// Same steps as the tag 11 branch, but the UiModeManager comes from TrackingUtil
				// and errors are logged through OutputStatusHelper.
				var `object` = LegacyStateJson.create(0, 0, 0, 0)
				val uiModeManager: UiModeManager? = TrackingUtil.uiModeManager
				val currentOutputDeviceStatus = if (uiModeManager == null) 2 else uiModeManager.currentModeType.let { if (it != 1 && it == 4) OutputStatus.tvStatus else 2 }
				var outputPermission = when (LegacyStatusSwitchMap.ordinals[OutputStatusOrdinal.ordinal(currentOutputDeviceStatus)]) {
					1 -> true
					else -> false
				}
				try {
					`object`.put("noOutputDevice", outputPermission)
				} catch (e: JSONException) {
					OutputStatusHelper.logError("Error with setting output device status", e)
				}

				return `object`
			}
		}
	}

	override fun close() {
		if (delegate != null) {
			(delegate!! as ContentProviderClient).release()
		}
	}

	/**
	 * Queries with the fixed selection "query = ?", so selectionArgs should carry one value for
	 * that placeholder; there is no sort order or cancellation. A RemoteException is logged and
	 * null returned, as when no client was acquired.
	 */
	override fun query(uri: Uri, projection: Array<String>, selectionArgs: Array<String>?): Cursor? {
		if (delegate != null) {
			var query = "query = ?"

			try {
				return (delegate!! as ContentProviderClient).query(uri, projection, query, selectionArgs, null as String?, null as CancellationSignal?)
			} catch (e: RemoteException) {
				Log.w("FontsProvider", "Unable to query the content provider", e)
			}
		}

		return null
	}


	/**
	 * Work happens only when the insets differ from the last stored ones. A positive top inset
	 * turns on the status bar background, and drawing is skipped entirely when there is neither a
	 * top inset nor a background.
	 */
	override fun onApplyWindowInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
		val layout = delegate as layout.InsetsCoordinatorLayout
		if (!Objects.equals(layout.lastInsets, insets)) {
			layout.lastInsets = insets
			val hasTopInset = insets.topInset() > 0
			layout.drawStatusBarBackground = hasTopInset
			layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null)
			var impl = insets.impl
			// Already consumed incoming insets reach no child at all.
			if (!impl.isConsumed()) {
				val childCount = layout.getChildCount()
				for (i in 0 until childCount) {
					val child = layout.getChildAt(i)
					// Each child that fits system windows hands the insets to its behavior, which
					// may consume them for the children after it.
					val behavior = (child.getLayoutParams() as ChildLayoutParams).behavior as CoordinatorLayout.Behavior<View>?
					if (child.getFitsSystemWindows() && behavior != null) {
						// Each behavior's result replaces impl for the following children; the
						// non-null assertion throws if the compat insets carry no platform object.
						impl = behavior.onApplyWindowInsets(layout, child, WindowInsetsCompat.toWindowInsetsCompat(impl)).toWindowInsets()!!
						if (impl.isConsumed()) {
							break
						}
					}
				}
			}
			// Layout is requested whenever the insets changed, whether or not any child consumed
			// them.
			layout.requestLayout()
		}
		// The incoming insets are returned, not the version the behaviors produced.
		return insets
	}


	// Mencari surat berdasarkan kata kunci, lalu menghitung jumlah ayat tiap surat.
	override fun onSearch(s: String) {
		val page = delegate as HalamanUtama
		val surahList = page.suratList
		// Matches are gathered apart and replace the shown list only when there are some, so a
		// query that finds nothing leaves the rows as they were.
		val found = ArrayList<Surah>()
		var surahCursor: Cursor? = null
		var ayatCursor: Cursor? = null
		try {
			// The trimmed query is wrapped in % on both sides so a match anywhere in any of the
			// five columns counts; " 2 " becomes %2% and matches surah numbers 2, 12, 20 and so
			// on.
			val pattern = "%" + s.trim { it <= ' ' } + "%"
			surahCursor = page.database.db.rawQuery(
				"select * from asro_surat where no like ? or arab like ? or latin like ? or id like ? or kata_kunci like ?",
				arrayOf(pattern, pattern, pattern, pattern, pattern)
			)
			// For each matching surah the previous ayat cursor is closed and a new one opened; its
			// row count becomes the verse count, with column 0 as the surah number and columns 1
			// to 3 as the text fields.
			while (surahCursor.moveToNext()) {
				ayatCursor?.close()
				ayatCursor = page.database.db.rawQuery(
					"select ayat from asro_ayat where surat=?",
					arrayOf(surahCursor.getInt(0).toString())
				)
				ayatCursor.moveToFirst()
				found.add(Surah(surahCursor.getInt(0), ayatCursor.getCount(), surahCursor.getString(1),
					surahCursor.getString(2), surahCursor.getString(3)))
			}
		} catch (e: Exception) {
			// kesalahan pencarian diabaikan, hasil yang sudah terkumpul tetap dipakai
		} finally {
			// Both cursors close here whether the loop ended normally or by an exception; the null
			// checks cover a failure before either was opened.
			surahCursor?.close()
			ayatCursor?.close()
		}
		if (!found.isEmpty()) {
			surahList.clear()
			surahList.addAll(found)
			// The adapter is set again and then told that all data changed, so every row is
			// rebound.
			page.recyclerView.setAdapter(page.adapter)
			page.adapter.notifyDataSetChanged()
		}
	}


	// Implementasi dari OnUserEarnedRewardListener.
	override fun onUserEarnedReward(item: RewardItem) {
		(delegate as RewardedAdHolder).callback.onUserEarnedReward()
	}


	/**
	 * The SDK error is converted to an AdError and logged, then forwarded with the adapter as
	 * source; nothing is forwarded when k(self) is null.
	 */
	override fun onAdFailedToLoad(ad: BaseAd, error: VungleError) {
		val adError: AdError = VungleMediationAdapter.getAdError(error)
		Log.w(VungleMediationAdapter.TAG, adError.toString())
		(delegate as VungleInterstitialAdapter).let { self ->
			VungleInterstitialAdapter.k(self)?.onAdFailedToLoad(self, adError)
		}
	}


	/**
	 * A play failure is only logged; no callback hears of it.
	 */
	override fun onAdFailedToPlay(ad: BaseAd, error: VungleError) {
		val adError: AdError = VungleMediationAdapter.getAdError(error)
		Log.w(VungleMediationAdapter.TAG, adError.toString())
	}

	override fun onAdClicked(ad: BaseAd) {
		(delegate as VungleInterstitialAdapter).let { self ->
			VungleInterstitialAdapter.k(self)?.onAdClicked(self)
		}
	}


	/**
	 * Tag 16 reports the click through the interstitial wrapper's callback, any other tag through
	 * the rewarded wrapper's; a missing callback drops the event.
	 */
	override fun onAdClicked() {
		when(tag) {
			16 -> {
				val fullScreenCallback = (delegate as InterstitialAdWrapper).adCallback
				fullScreenCallback?.reportAdClicked()
			}
			else -> {
				val fullScreenCallback = (delegate as RewardedAdWrapper).adCallback
				fullScreenCallback?.reportAdClicked()
			}
		}
	}



	override fun onBillingSetupFinished(result: BillingResult) {

	}

	/**
	 * Reconnects with a new tag 22 wrapper around the same activity, so each disconnect creates
	 * another listener object.
	 */
	override fun onBillingServiceDisconnected() {
		val activity = delegate as LanggananPremium
		LanggananPremium.billingClient.startConnection(TaggedDelegate(activity, 22))
	}



	/**
	 * A null page throws before the pager is touched.
	 */
	override fun setCurrentPage(page: Page?) {
		val adapter = delegate as androidx.viewpager.widget.ViewPager
		adapter.setCurrentItem(page!!.position)
	}

	override fun createValue(key: String?, json: JSONObject?): ValueAdapter? {
		return ValueAdapters.create(this, key, json)
	}

	/**
	 * The lookup passes null as its default, so an absent key returns null.
	 */
	override fun get(key: String?): ValueAdapter? {
		return (delegate as SimpleMap).getOrDefault(key, null) as ValueAdapter?
	}


	/**
	 * Tag 19 opens the system settings screen from ArahKiblat; any other tag requests fine
	 * location with code 101, which the activity's permission result handler must match.
	 */
	override fun onConfirm() {
		when(tag) {
			19 -> {
				// Membuka pengaturan perangkat.
				val intent = Intent(Settings.ACTION_SETTINGS)
				(delegate as ArahKiblat).startActivity(intent)
			}
			else -> {
				ActivityCompat.requestPermissions(
					delegate as androidx.appcompat.app.AppCompatActivity,
					arrayOf("android.permission.ACCESS_FINE_LOCATION"),
					101
				)
			}
		}
	}



	/**
	 * Only the message of the AdError with code 105 reaches the initialization callback; the full
	 * error is logged afterwards.
	 */
	override fun onInitFail(errorMessage: String?) {
		val adError: AdError = AdErrors.create(105, errorMessage)

		(delegate as InitializationCompleteCallback).onInitializationFailed(adError.message)
		Log.w(MintegralMediationAdapter.TAG, adError.toString())
	}

	override fun onInitSuccess() {
		(delegate as InitializationCompleteCallback).onInitializationSucceeded()
	}



	override fun get(): Any {
		return (delegate as LazyHolder).getValue()
	}

	/**
	 * Returns the tag 6 array itself, not a copy.
	 */
	override fun asArray(): Any {
		return delegate as JSONArray
	}

	/**
	 * Checks only the value's type and reads no state, so it works for any tag.
	 */
	override fun accepts(value: Any): Boolean {
		return value is JSONArray
	}




	override fun onAdLoaded(ad: BaseAd) {
		(delegate as VungleInterstitialAdapter).let { self ->
			VungleInterstitialAdapter.k(self)?.onAdLoaded(self)
		}
	}


	override fun onCancel() {
		when(tag) {
			11 -> {}
			else -> {}
		}
	}

	/**
	 * Tag 16 uses the interstitial wrapper and other tags the rewarded one; in both, the open
	 * event is reported before the impression, and both are skipped when no callback is set.
	 */
	override fun onAdShowed() {
		when(tag) {
			16 -> {
				val ad = delegate as InterstitialAdWrapper
				val fullScreenCallback = ad.adCallback
				if (fullScreenCallback != null) {
					fullScreenCallback.onAdOpened()
					ad.adCallback!!.reportAdImpression()
				}
			}
			else -> {
				val ad = delegate as RewardedAdWrapper
				val fullScreenCallback = ad.adCallback
				if (fullScreenCallback != null) {
					fullScreenCallback.onAdOpened()
					ad.adCallback!!.reportAdImpression()
				}
			}
		}
	}

	override fun onPageChanged(page: Page?) {}

	override fun onAdImpression(ad: BaseAd) {}


	// Dipanggil ketika pengguna meninggalkan aplikasi lewat iklan Vungle.
	override fun onAdLeftApplication(ad: BaseAd) {
		(delegate as VungleInterstitialAdapter).let { self ->
			VungleInterstitialAdapter.k(self)?.onAdLeftApplication(self)
		}
	}


	// Meneruskan penutupan iklan ke callback mediasi, jika ada.
	override fun onAdDismissed() {
		when(tag) {
			16 -> {
				(delegate as InterstitialAdWrapper).adCallback?.onAdClosed()
			}
			else -> (delegate as RewardedAdWrapper).adCallback?.onAdClosed()
		}
	}


	// Dipanggil ketika iklan interstitial Vungle mulai ditampilkan.
	override fun onAdStart(ad: BaseAd) {
		(delegate as VungleInterstitialAdapter).let { self ->
			VungleInterstitialAdapter.k(self)?.onAdOpened(self)
		}
	}


	// Dipanggil ketika iklan interstitial Vungle ditutup.
	override fun onAdEnd(ad: BaseAd) {
		(delegate as VungleInterstitialAdapter).let { self ->
			VungleInterstitialAdapter.k(self)?.onAdClosed(self)
		}
	}

	/**
	 * The reward item is wrapped in a RewardAdapter with 15 as its second argument and passed to
	 * the rewarded wrapper's callback, if one is set.
	 */
	override fun onUserEarnedReward(item: PAGRewardItem) {
		val mediationRewardItem = RewardAdapter(item, 15)
		val rewardCallback = (delegate as RewardedAdWrapper).adCallback
		rewardCallback?.onUserEarnedReward(mediationRewardItem)
	}

	/**
	 * A reward failure is only logged at debug level; the mediation callback is not told.
	 */
	override fun onUserEarnedRewardFail(code: Int, message: String?) {
		val adError: AdError = PangleConstants.createSdkError(code, "Failed to reward user: " + message)
		Log.d(PangleMediationAdapter.TAG, adError.toString())
	}



	/**
	 * Set once by a constructor; tags 11, 16 and 19 choose a branch in some methods, and every
	 * other tag takes the else path.
	 */
	@JvmField
	val tag: Int
}
