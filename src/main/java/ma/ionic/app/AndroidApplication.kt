/*
 * Sets up app-wide services at startup and keeps the stored `applicationIsInForeground` flag in
 * the global config in step with what the user sees. `onCreate` runs `initSdks`, starts a
 * `RecentAppsWatcher`, then registers activity callbacks and a process lifecycle observer. Several
 * signals write that same flag: activity resume and pause (the pause check runs after a 100 ms
 * delay), window focus changes on the resumed activity's decor view, and process stop. Each resume
 * also emits a config event, and one second later it may launch `PipBreakerLauncher` and requests
 * transient audio focus.
 */
package ma.ionic.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewTreeObserver.OnWindowFocusChangeListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import appcontrol.AudioFocusManager
import appcontrol.PipBreakerLauncher
import billing.PurchaseController
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.performance.BugsnagPerformance
import com.superwall.sdk.identity.identify
import com.superwall.sdk.utilities.SuperwallBuilder
import com.superwall.sdk.utilities.configureSuperwall
import app.devicemode.ModeRefresher
import events.ConfigEventsProvider
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.ObjectBoxManager
import ma.ionic.app.screen_time.accessibility.ScreenTimeOverlayManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sync.ObserverSync

class AndroidApplication : Application() {
    /**
     * Set on create, start and resume, and cleared on stop or destroy only if it still points at
     * that same activity, so an older activity stopping late does not clear a newer one.
     */
    private var currentActivity: Activity? = null
    /**
     * Set true in `onActivityPaused` and false in `onActivityResumed`; the delayed pause check
     * reads it.
     */
    private var backgroundCheckPending = false
    private lateinit var watcher: RecentAppsWatcher
    /**
     * Holds only the listener added by the most recent resume, so the next pause can remove it
     * from the decor view.
     */
    private var focusListener: OnWindowFocusChangeListener? = null

    /**
     * Storage is initialized first, before any `GlobalConfigBoxService` read in this method or in
     * the lifecycle callbacks registered later.
     */
    private fun initSdks(context: Context) {
        ObjectBoxManager.init(context)
        
        // On the first launch `isFirstInstall` is found true and is set to false in storage, so
        // later launches read false.
        val globalConfig = GlobalConfigBoxService.let { configBoxService ->
            val configRowItem = configBoxService.getConfig()
            if (configRowItem.isFirstInstall) {
                configBoxService.updateConfig {
                    it.isFirstInstall = false
                }
            }
            configRowItem
        }

        // The builder block installs a `PurchaseController` built from the same context, through
        // `configurePurchases`.
        val superwall = configureSuperwall(
            this,
            ObserverSync.superwallApiKey()
        ) {
            configurePurchases(context, this)
        }

        // Identification is skipped when `observerUUID` is null or empty.
        val observerUUID = globalConfig.observerUUID
        if (observerUUID != null && observerUUID.isNotEmpty()) {
            identify(superwall, observerUUID)
        }

        // The alarm is scheduled by the call inside this log argument, so removing the log line
        // would also remove the scheduling.
        Log.d("DEBUG", "Alarm scheduled: " + ModeRefresher.scheduleAlarm(context).isScheduled())

        Log.d("DEBUG", "Accessibility is allowed: " + ScreenTimeOverlayManager.isAccessibilityServiceEnabled(context))

        // Crash reporting and performance monitoring start only after the steps above have run.
        Bugsnag.start(this)
        BugsnagPerformance.start(this)

    }

    private fun configurePurchases(context: Context, builder: SuperwallBuilder) {
        builder.setPurchaseController(PurchaseController(context))
    }

    override fun onCreate() {
        super.onCreate()
        initSdks(applicationContext)
        // Started here and stopped in `onTerminate`.
        watcher = RecentAppsWatcher(this).also { it.startWatching() }

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            private fun checkBackgroundState(application: AndroidApplication) {
                // backgroundCheckPending is true only between a pause and the next resume. If it is
                // still true 100 ms after a pause, no activity has resumed, so the stored flag is
                // cleared.
                if (application.backgroundCheckPending) {
                    Log.d("DEBUG", "App is likely in background or recent apps view")

                    GlobalConfigBoxService.let { configBoxService ->
                        configBoxService.updateConfig {
                            it.applicationIsInForeground = false
                        }
                    }
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                this@AndroidApplication.currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {
                this@AndroidApplication.currentActivity = activity
            }

            // Clearing `backgroundCheckPending` here cancels the effect of any pause check still
            // waiting to run. For example, a pause at t=0 followed by a resume at t=30 ms leaves
            // the check at t=100 ms with nothing to do.
            override fun onActivityResumed(activity: Activity) {
                this@AndroidApplication.currentActivity = activity
                backgroundCheckPending = false

                GlobalConfigBoxService.let { configBoxService ->
                    configBoxService.updateConfig {
                        it.applicationIsInForeground = true
                    }
                }

                // The delayed block below reads pipIsToHandle from this snapshot, taken right
                // after the flag was set.
                val configRowItem = GlobalConfigBoxService.getConfig()

                // Runs on the main dispatcher. Example: after a resume at t=0 the event is emitted
                // at once, and at about t=1000 ms the PiP launch runs if the snapshot had
                // `pipIsToHandle` true, followed by the audio focus request.
                CoroutineScope(
                    Dispatchers.Main
                ).launch {
                    ConfigEventsProvider.events().emit(Unit)

                    delay(1000)
                    run {
                        if (configRowItem.pipIsToHandle) {
                            PipBreakerLauncher.launch(activity)

                        }

                        AudioFocusManager.requestTransientFocus(activity)
                    }
                }

                // While the activity is resumed, focus loss marks the app as in the background and
                // focus gain marks it as in the foreground, which covers cases such as the recent
                // apps view where no pause follows.
                val decorView = activity.window.decorView

                // Register the listener
                val listener = OnWindowFocusChangeListener { hasFocus: Boolean ->
                    if (!hasFocus) {
                        Log.d("DEBUG", "Window lost focus - possible recent apps view")

                        GlobalConfigBoxService.let { configBoxService ->
                            configBoxService.updateConfig {
                                it.applicationIsInForeground = false
                            }
                        }

                    } else {
                        GlobalConfigBoxService.let { configBoxService ->
                            configBoxService.updateConfig {
                                it.applicationIsInForeground = true
                            }
                        }
                    }
                }

                // Registering our callback
                decorView.viewTreeObserver.addOnWindowFocusChangeListener(listener)
                focusListener = listener
            }

            // Sets the pending flag first, so the check posted 100 ms later sees true unless a
            // resume has cleared it in between.
            override fun onActivityPaused(activity: Activity) {
                backgroundCheckPending = true

                val decorView = activity.window.decorView
                // The listener added on resume is removed here; the next resume adds it again.
                focusListener?.let { decorView.viewTreeObserver.removeOnWindowFocusChangeListener(it) }

                // Post a delayed action to check the state after a short delay
                decorView.postDelayed({
                    checkBackgroundState(this@AndroidApplication)
                }, 100)
            }

            override fun onActivityStopped(activity: Activity) {
                if (this@AndroidApplication.currentActivity == activity) {
                    this@AndroidApplication.currentActivity = null
                }
            }

            // Nothing is saved here.
            override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (this@AndroidApplication.currentActivity == activity) {
                    this@AndroidApplication.currentActivity = null
                }
            }
        })

        // Runs when the whole process leaves the started state, not when a single activity does.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                Log.d("DEBUG", "App is in background (Stop)")

                GlobalConfigBoxService.let { configBoxService ->
                    configBoxService.updateConfig {
                        it.applicationIsInForeground = false
                    }
                }

                // Releases the store's resources held by the thread running `onStop`.
                ObjectBoxManager.getBoxStore().closeThreadResources()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // The store is closed only if it was initialized, since it may not have been set
                // up.
                if (ObjectBoxManager.isInitialized()) {
                   ObjectBoxManager.getBoxStore().close()
                }
            }
        })
    }

    /**
     * Stops the watcher started in `onCreate`.
     */
    override fun onTerminate() {
        watcher.stopWatching()
        super.onTerminate()
    }
}
