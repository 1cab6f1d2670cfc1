/*
 * Packs up to four untyped arguments and an integer selector into a Runnable, so many different
 * jobs can share one class. Each constructor writes its arguments into the slots first to fourth
 * in its own order and either fixes the selector or takes it from the caller. run() then picks the
 * branch for that selector, casts the slots back to the types the branch expects and does the
 * work. Selectors 0 and 1 build a device report and post it over HTTPS, with selector 1 starting a
 * new thread that runs selector 0. Selectors 2 to 19 each pass their slots to one static method,
 * 20 and 21 invoke a query through a dynamic proxy listener, and any other selector runs a
 * button-label prediction.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import app.adapter.ListenerAdapter

import callback.InitCallback

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.b1
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.AdPayload
import com.yandex.mobile.ads.impl.t00
import com.yandex.mobile.ads.impl.vz0
import com.yandex.mobile.ads.impl.wg0
import com.yandex.mobile.ads.impl.x11
import com.yandex.mobile.ads.impl.xr0

import dispatch.ResultTask

import image.ImageTarget

import io.appmetrica.analytics.impl.E0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails

import model.ModelManager
import model.ModelTask

import proxy.ListenerHandler
import proxy.ProxyClient
import proxy.ProxyClientCompat
import proxy.QueryType
import proxy.ReflectionUtils

import safety.CrashGuard

import sdk.SdkConfig

import suggest.ClickListener
import suggest.FeatureExtractor
import suggest.PredictionCache

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.internal.Ref

import javax.net.ssl.HttpsURLConnection

import org.json.JSONObject

class TaskRunnable : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 21 have their own branch, and every other value,
     * including the 22 set by the click-prediction constructor, falls to the default branch.
     */
    @JvmField
    val type: Int
    /**
     * These four slots are untyped, and their meaning depends on type. run() casts each one back,
     * so a value of the wrong type in a slot only shows up as a ClassCastException when the task
     * runs.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    constructor(type: Int, first: String?, second: Any?, third: Any?, fourth: Any?) {
        // Arguments arrive in slot order with the selector first. Other constructors take the
        // selector last or fix it, and their argument order differs from slot order.
        this.type = type
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
    }

    /**
     * Runs on whatever thread executes this Runnable. Branch 0 does network I/O and branch 1 does
     * a blocking lookup, so both need a background thread.
     */
    override fun run() {
        when (type) {
            0 -> {
                val url = first as String?
                val body = second as String?
                val builder = StringBuilder()
                // Collects the response body, or the status code when the request did not succeed
                try {
                    // The slots hold the URL and the request body. Any exception, from opening the
                    // connection through reading, leaves the builder with whatever was appended so
                    // far, possibly nothing, and processing continues.
                    val connection: HttpsURLConnection = AppUtils.openPostConnection(url, body)
                    // Only status 200 counts as success. For example, a 404 response leaves the
                    // builder holding the text 404 instead of a body.
                    if (connection.responseCode == 200) {
                        val reader = BufferedReader(InputStreamReader(connection.inputStream))
                        while (true) {
                            // Lines are joined without separators because readLine strips line
                            // terminators.
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                    } else {
                        builder.append(connection.responseCode)
                    }
                } catch (e: Exception) {
                }
                // The collected text goes back on the UI thread of the activity in the third slot,
                // together with the callback from the fourth slot.
                val task = ResultTask(3, builder, fourth as ResponseCallback?)
                (third as AppCompatActivity).runOnUiThread(task)
                return
            }
            1 -> {
                // The slots here come from the constructor that fixes selector 1: action, network
                // name, activity and listener.
                val action = first as String?
                val context = third as AppCompatActivity?
                val listener = fourth as ListenerAdapter?
                val json = JSONObject()
                try {
                    json.put("aksi", action)
                    // Keeps this default when the advertising ID cannot be read.
                    var adId: String? = "00000000-0000-0000-0000-000000000000"
                    try {
                        // The advertising ID lookup blocks and is rejected by the library on the
                        // main thread. A missing library class surfaces as NoClassDefFoundError,
                        // which is an Error rather than an Exception and so needs its own catch.
                        adId = AdvertisingIdClient.getAdvertisingIdInfo(context!!).id
                    } catch (e: NoClassDefFoundError) {
                    } catch (e: Exception) {
                    }
                    json.put("id_iklan", adId)
                } catch (e: Exception) {
                    // If the JSON itself cannot be built, nothing is sent.
                    return
                }
                val network = second as String?
                try {
                    if (network != null) {
                        // The network key is left out entirely when no network was given.
                        json.put("jaringan_iklan", network)
                    }
                    // A null activity throws here, and the outer catch then drops the report
                    // without sending it.
                    json.put("id_perangkat",
                            Settings.Secure.getString(context!!.contentResolver, "android_id"))
                    json.put("nama_perangkat",
                            "${Build.BRAND} ${Build.MODEL} (Android ${Build.VERSION.RELEASE} - SDK ${Build.VERSION.SDK_INT})")
                    json.put("nama_paket", "asro.alquran")
                    // If the package is not found, getPackageInfo throws, which also drops the
                    // report.
                    json.put("versi", context.packageManager.getPackageInfo("asro.alquran", 0).versionName)
                    val body = json.toString()
                    // Sends the device report in the background
                    Thread(TaskRunnable("https://ads.example/koneksi/", body, context, listener, 0)).start()
                } catch (e: Exception) {
                }
                return
            }
            2 -> {
                // Argument order differs from slot order here: the second and third slots lead,
                // and the string from the first slot comes last. This matches how the selector-2
                // constructor fills the slots.
                b1.c(second as b1?, third as com.applovin.impl.adview.a_2?, fourth as Activity?, first as String?)
                return
            }
            // In each of the forwarding branches, the reordering of slots in the call must mirror
            // how the creating constructor filled them, or a cast fails.
            3 -> {
                com.applovin.impl.f_2.a(third as com.applovin.impl.f_2?, fourth as com.applovin.impl.f_2.b_2?,
                        first as String?, second as String?)
                return
            }
            4 -> {
                val context = third as Context?
                val presenter = first as h2_2?
                val group = second as ViewGroup?
                h2_2.c(presenter, context, fourth as AppLovinFullscreenAdViewObserver?, group)
                return
            }
            5 -> {
                l2_2.r(first as AppLovinAdViewEventListener?, second as AppLovinAd?, third as AppLovinAdView?,
                        fourth as AppLovinAdViewDisplayErrorCode?)
                return
            }
            6 -> {
                MaxFullscreenAdImpl.j(first as MaxFullscreenAdImpl?, second as Activity?, third as Context?,
                        fourth as com.applovin.impl.mediation.d_2.b_2?)
                return
            }
            7 -> {
                // The first and second slots are read as strings here. That fits the constructor
                // whose String parameters fill those two slots.
                MaxFullscreenAdImpl.c(third as MaxFullscreenAdImpl?, first as String?, second as String?, fourth as Activity?)
                return
            }
            8 -> {
                com.applovin.impl.sdk.c.b(first as com.applovin.impl.sdk.c?, second as File?,
                        third as com.applovin.impl.sdk.c.c_2?, fourth as com.applovin.impl.sdk.c.a_2?)
                return
            }
            9 -> {
                val view = third as ImageView?
                val uri = fourth as Uri?
                ImageViewUtils.d(second as com.applovin.impl.sdk.j_2?, first as String?, view, uri)
                return
            }
            10 -> {
                val request = third as y1_2?
                z1_2.a(second as z1_2?, first as String?, request, fourth as JSONObject?)
                return
            }
            11 -> {
                val initializer = third as VungleInitializer?
                VungleInitializer.a(second as Context?, first as String?, initializer, fourth as InitCallback?)
                return
            }
            12 -> {
                val request = third as DownloadRequest?
                `BaseAdLoader$assetDownloadListener$1`.a(first as File?,
                        second as `BaseAdLoader$assetDownloadListener$1`?, request, fourth as BaseAdLoader?)
                return
            }
            13 -> {
                `MraidJsLoader$downloadJs$1$2`.b(first as File?, second as File?, third as AdPayload?, fourth as File?)
                return
            }
            14 -> {
                val request = second as DownloadRequest?
                `MraidJsLoader$downloadJs$1$2`.a(first as AssetDownloadListener.DownloadError?, request,
                        third as AdPayload?, fourth as File?)
                return
            }
            15 -> {
                // Selectors 15 and 16 match the layout of the constructor taking a Ref.ObjectRef:
                // the reference goes in the second slot, the loader in the third, the URL in the
                // first, and the view or target in the fourth.
                val url = first as String?
                val view = fourth as ImageView?
                t00.d(second as Ref.ObjectRef<*>?, third as t00?, url, view)
                return
            }
            16 -> {
                t00.c(second as Ref.ObjectRef<*>?, third as t00?, first as String?, fourth as ImageTarget?)
                return
            }
            17 -> {
                val entry = third as vz0.a_2?
                val logger = fourth as vz0?
                vz0.b(first as Context?, second as xr0?, entry, logger)
                return
            }
            18 -> {
                val snapshot = third as wg0?
                val item = second as x11.a_2.a_3?
                x11.a_2.a_3.b(first as x11?, item, snapshot, fourth as x11.a_2?)
                return
            }
            19 -> {
                val message = second as String?
                val details = fourth as PluginErrorDetails?
                E0_2.a(third as E0_2?, first as String?, message, details)
                return
            }
            20 -> {
                val client = first as ProxyClient?
                val completionHandler = second as Runnable?
                val queryType = third as QueryType?
                val list = fourth as ArrayList<*>?
                if (!CrashGuard.isCrashing(ProxyClient::class.java)) {
                    try {
                        val listenerClass = client!!.listenerClass
                        // The listener is a dynamic proxy implementing the client's listener
                        // interface. Every callback on it therefore goes to ListenerHandler, which
                        // also receives the completion runnable.
                        val listener = Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass),
                                ListenerHandler(client, completionHandler))
                        val params = client.paramsFactory.create(queryType, list)
                        val clientClass = client.clientClass
                        val queryMethod = client.queryMethod
                        // The target stays null when the client itself is flagged or its getter
                        // throws. The invocation still goes ahead with that null target.
                        var target: Any? = null
                        if (!CrashGuard.isCrashing(client)) {
                            try {
                                target = client.target
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(client, e)
                            }
                        }
                        ReflectionUtils.invoke(clientClass, queryMethod, target, params, listener)
                        return
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ProxyClient::class.java, e)
                    }
                }
                return
            }
            21 -> {
                val client = first as ProxyClientCompat?
                val completionHandler = second as Runnable?
                val queryType = third as QueryType?
                val list = fourth as ArrayList<*>?
                if (!CrashGuard.isCrashing(ProxyClientCompat::class.java)) {
                    try {
                        val listenerClass = client!!.listenerClass
                        val listener = Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass),
                                ListenerHandler(client, arrayOf<Any?>(completionHandler)))
                        val params = client.createParams(queryType, list)
                        // If createParams returns null, the call is skipped quietly and no error
                        // is reported.
                        if (params != null) {
                            val clientClass = client.clientClass
                            val queryMethod = client.queryMethod
                            var target: Any? = null
                            if (!CrashGuard.isCrashing(client)) {
                                try {
                                    target = client.target
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(client, e)
                                }
                            }
                            ReflectionUtils.invoke(clientClass, queryMethod, target, params, listener)
                        }
                        return
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ProxyClientCompat::class.java, e)
                    }
                }
                return
            }
            else -> {
                val viewJson = third as JSONObject?
                val buttonText = first as String?
                val listener = fourth as ClickListener?
                val pathId = second as String?
                if (!CrashGuard.isCrashing(ClickListener::class.java)) {
                    try {
                        try {
                            // The app name comes back untyped, is cast to String, and is
                            // lowercased with the device's default locale before feature
                            // extraction.
                            val appName = (AppUtils.getAppName(SdkConfig.getContext()) as String)
                                    .lowercase(Locale.getDefault())
                            val features = FeatureExtractor.getDenseFeatures(appName, viewJson)
                            val text = FeatureExtractor.getTextFeature(buttonText, listener!!.screenName, appName)
                            // Without dense features, no prediction is made and nothing is cached.
                            if (features != null) {
                                val labels = ModelManager.predict(ModelTask.MTML_APP_EVENT_PREDICTION,
                                        arrayOf(features), arrayOf(text))
                                if (labels != null) {
                                    // One feature row and one text are passed in, so the first
                                    // label is the prediction for this click.
                                    val label = labels[0]
                                    // The label is cached under the path ID even when it is other.
                                    // For example, a prediction of other is only cached, while any
                                    // other label is also saved with the button text and features.
                                    PredictionCache.put(pathId, label)
                                    if (label != "other") {
                                        FeatureExtractor.saveLabel(label, buttonText, features)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        // Exceptions are already swallowed by the inner catch, so only Errors
                        // reach this handler.
                        CrashGuard.handleThrowable(ClickListener::class.java, e)
                    }
                }
                return
            }
        }
    }

    /**
     * Builds a selector-1 task: action in the first slot, network in the second, activity in the
     * third and listener in the fourth.
     */
    constructor(listener: ListenerAdapter?, activity: AppCompatActivity?, action: String?, network: String?) {
        this.type = 1
        this.first = action
        this.third = activity
        this.second = network
        this.fourth = listener
    }

    /**
     * Fixes selector 2. Branch 2 reads the placement back from the first slot and passes it last.
     */
    constructor(presenter: b1?, adView: com.applovin.impl.adview.a_2?, activity: Activity?, placement: String?) {
        this.type = 2
        this.second = presenter
        this.third = adView
        this.fourth = activity
        this.first = placement
    }

    /**
     * Fixes selector 3, with the error code string in the first slot and the module string in the
     * second.
     */
    constructor(adAdapter: com.applovin.impl.f_2?, listener: com.applovin.impl.f_2.b_2?, mediatedNetworkErrorCode: String?, moduleId: String?) {
        this.type = 3
        this.third = adAdapter
        this.fourth = listener
        this.first = mediatedNetworkErrorCode
        this.second = moduleId
    }

    /**
     * The general form, with the selector last. Each argument goes to the slot of the same name,
     * and branch 1 uses this form to build its selector-0 task.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Unlike the general form, the first argument goes to the third slot and the two strings go to
     * the first and second slots. Overload resolution prefers this form whenever the second and
     * third arguments are Strings, which changes where every argument lands.
     */
    constructor(third: Any?, first: String?, second: String?, fourth: Any?, type: Int) {
        this.type = type
        this.third = third
        this.first = first
        this.second = second
        this.fourth = fourth
    }

    /**
     * The selector is supplied by the caller. The reference goes to the second slot, the loader to
     * the third, the URL to the first and the target to the fourth.
     */
    constructor(ref: Ref.ObjectRef<*>?, loader: t00?, url: String?, target: Any?, type: Int) {
        this.type = type
        this.second = ref
        this.third = loader
        this.first = url
        this.fourth = target
    }

    /**
     * Sets selector 22, which has no branch of its own and so runs the default prediction branch.
     */
    constructor(viewJson: JSONObject?, buttonText: String?, listener: ClickListener?, pathId: String?) {
        this.type = 22
        this.third = viewJson
        this.first = buttonText
        this.fourth = listener
        this.second = pathId
    }
}
