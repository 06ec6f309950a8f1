package ma.ionic.app.screen_time.accessibility

import appcontrol.AppLockNotifier
import blocking.BlockReason
import appcontrol.MultiWindowOrPipDTO
import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.Display
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityWindowInfo
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ma.ionic.app.database.objectbox.AccessibilityEventBoxService
import ma.ionic.app.database.objectbox.AppPackageBoxService
import ma.ionic.app.database.objectbox.AttendeeRole
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.ObjectBoxManager
import ma.ionic.app.database.objectbox.SessionType

class ParentalControlAccessibilityService : AccessibilityService() {

    companion object {
        private var instanceRef: WeakReference<ParentalControlAccessibilityService>? = null

        private val SYSTEM_UI_PACKAGES = listOf(
            "com.android.systemui",
            "com.samsung.android.systemui",
            "com.miui.systemui",
            "com.oplus.systemui"
        )

        val instance: ParentalControlAccessibilityService?
            get() = instanceRef?.get()

        private const val SYSTEM_UI_PACKAGE = "com.android.systemui"

    }

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    onScreenLocked()
                }

                Intent.ACTION_USER_PRESENT -> {
                    onScreenUnlocked()
                }

                // Shutdown is handled like screen off, so the session is closed before the device
                // powers down.
                Intent.ACTION_SHUTDOWN -> {
                    onScreenLocked()
                }
            }
        }
    }

    private var lastPackageName: String = ""

    // packages that must never trigger the parental control
    private val ignoredPackages: Set<String> = setOf(
        "com.google.android.gms",       // Google Play Services
        "com.android.systemui",         // System UI (notifications, quick settings, etc.)
        "android",                       // Android core
        "com.google.android.inputmethod.latin", // Google keyboard (inputMethod)
        "com.google.android.marvin.talkback"    // TalkBack accessibility service
    )

    /**
     * Returns false when the event has no package. When the source node is known, only
     * container-like classes (FrameLayout, ListView, WebView) are recorded, matched by substring,
     * so subclasses whose names contain these words match too. Only when no source is available
     * does the stored app category decide.
     */
    private fun shouldRecordEvent(event: AccessibilityEvent): Boolean {
        if (event.packageName == null) return false

        // Try to detect the event source
        val sourceClass = event.source?.className?.toString()

        // 1. Should include FrameLayout, ListView, WebView...
        // FrameLayout = generic container
        // ListView = common for feeds and lists
        // WebView = for embedded web pages or in-app browsers
        if (sourceClass != null) {
            return sourceClass.contains("FrameLayout") ||
                    sourceClass.contains("ListView") ||
                    sourceClass.contains("WebView")
        }

        // 2. If sourceClass is null, check if the app category is relevant
        val category = AppPackageBoxService.findByPackageName(event.packageName.toString())?.category
        if (category == SessionType.ENTERTAINMENT || category == SessionType.EDUCATIONAL || category == SessionType.NEUTRAL) {
            return true // potentially relevant app => record it
        }

        return false // default: ignore irrelevant events
    }

    /**
     * Writes a lock marker under the app's own package, flagged as a lock event and not for
     * insertion. This lets time spent in the last app end at screen off.
     */
    private fun recordOwnAppEvent() {
        AccessibilityEventBoxService.insertForCurrentMode(
            ma.ionic.app.database.objectbox.AccessibilityEvent(
                packageName = "io.mrarthur.app",
                eventType = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                isDeviceHomeScreen = false,
                isLockScreenEvent = true,
                timeStamp = System.currentTimeMillis()
            )
        )
        launchEventSave("io.mrarthur.app", false)
    }

    private fun onScreenLocked() {
        Log.d("ScreenLockWatcher", "onLocked")
        recordOwnAppEvent()
        // Setting the last package to the app's own package means the first event after unlock
        // from any other app is not treated as a repeat.
        lastPackageName = "io.mrarthur.app"
    }

    private fun onScreenUnlocked() {
        Log.d("ScreenLockWatcher", "onUnlocked")
    }


    fun getEventTypeName(event: AccessibilityEvent): String {
        return when (event.eventType) {
            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> "TYPE_WINDOW_STATE_CHANGED"
            AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED -> "TYPE_WINDOW_CONTENT_CHANGED"
            AccessibilityEvent.TYPE_VIEW_CLICKED -> "TYPE_VIEW_CLICKED"
            AccessibilityEvent.TYPE_WINDOWS_CHANGED -> "TYPE_WINDOWS_CHANGED"
            else -> "UNKNOWN_TYPE"
        }
    }

    fun recordEvent(
        packageName: String,
        event: AccessibilityEvent,
        isHomeScreen: Boolean,

    ) {
        // An empty name is dropped. A lock marker sets lastPackageName to the app's own package
        // directly instead.
        if (packageName.isEmpty()) {
            return
        }

        AccessibilityEventBoxService.insertForCurrentMode(
            ma.ionic.app.database.objectbox.AccessibilityEvent(
                packageName = packageName,
                eventType = event.eventType,
                isDeviceHomeScreen = isHomeScreen,
                timeStamp = System.currentTimeMillis()
            )
        )

        launchEventSave(packageName, isHomeScreen)
        // Updated only after the insert, so a repeat check never matches an event that was never
        // stored.
        lastPackageName = packageName

    }


    /**
     * The window counts as full screen when its bounds match the whole display, system bars
     * included, to within 1 px on each edge. For example, a 1080x2400 screen matches root bounds
     * of (0, 1, 1080, 2400) but not (0, 80, 1080, 2400). An empty root bounds counts as not full
     * screen.
     */
    fun AccessibilityService.isActiveWindowFullScreen(displayId: Int = Display.DEFAULT_DISPLAY): Boolean {
        // root of the currently active window
        val root = rootInActiveWindow ?: return false

        val windowBounds = Rect()
        root.getBoundsInScreen(windowBounds)

        if (windowBounds.isEmpty) {
            return false
        }

        val wm = getSystemService(WindowManager::class.java)

        val screenBounds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // includes system bars (status + nav)
            wm.maximumWindowMetrics.bounds
        } else {
            // Before API 30, getRealSize gives the full display size including the bars, matching
            // maximumWindowMetrics on newer versions.
            val size = Point()
            @Suppress("DEPRECATION")
            wm.getDefaultDisplay().getRealSize(size)
            Rect(0, 0, size.x, size.y)
        }

        val tolerance = 1

        return abs(screenBounds.left - windowBounds.left) <= tolerance &&
                abs(screenBounds.top - windowBounds.top) <= tolerance &&
                abs(screenBounds.right - windowBounds.right) <= tolerance &&
                abs(screenBounds.bottom - windowBounds.bottom) <= tolerance
    }

    fun launchEventSave(packageName: String, isHomeScreen: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // nothing is saved here yet
        }
    }

    /**
     * Returns true if the grace period after a lock is still active.
     */
    fun isWithinGracePeriod(): Boolean {
        // The grace period is 15 000 ms from lockedAt. When no lock time is stored, there is no
        // grace period.
        val lockedAt = GlobalConfigBoxService.getConfig().lockedAt ?: return false
        return System.currentTimeMillis() - lockedAt < 15 * 1000L
    }

    /**
     * Scans only application windows that have a root node. multiWindow is true when more than one
     * distinct package that is neither SYSTEM nor UNDEFINED is visible. PiP by another app sets
     * pipBlocked; PiP by the app's own package only sets the separate own-PiP flag. When several
     * entertainment windows are open, the last one in list order wins.
     */
    fun analyzeWindows(windows: List<AccessibilityWindowInfo>): MultiWindowOrPipDTO {
        val foregroundPackages = mutableListOf<String>()
        var pipIsHostApp = false
        var hostAppIsInMultiWindow = false

        var isPipFromWindowInfo = false
        var entertainmentPackageName: String? = null

        for (window in windows) {

            if (window.type != AccessibilityWindowInfo.TYPE_APPLICATION) continue
            val packageName = window.root?.packageName ?: continue

            // PiP is checked before the category filter, so a PiP window from an unknown or system
            // package still counts.
            if (window.isInPictureInPictureMode
                && packageName != "io.mrarthur.app"
            ) {
                Log.d("DEBUG", "[LiteEvent] pip is ${packageName}")
                isPipFromWindowInfo = true
            } else if (window.isInPictureInPictureMode
                && packageName == "io.mrarthur.app"
            ) {
                pipIsHostApp = true
            }

            val appPackage = AppPackageBoxService.findByPackageName(packageName.toString())

            if (appPackage == null ||
                appPackage.category == SessionType.UNDEFINED ||
                appPackage.category == SessionType.SYSTEM
            ) continue

            // Duplicates are skipped so two windows of one app do not count as multi-window.
            if (!foregroundPackages.contains(packageName.toString()))
                foregroundPackages.add(packageName.toString())

            if (packageName == "io.mrarthur.app") {
                if (!hostAppIsInMultiWindow)
                    hostAppIsInMultiWindow = true
            }

            if (appPackage.category == SessionType.ENTERTAINMENT) {
                entertainmentPackageName = packageName.toString()
            }
        }

        return MultiWindowOrPipDTO(
            foregroundPackages.size > 1,
            isPipFromWindowInfo,
            hostAppIsInMultiWindow,
            pipIsHostApp,
            entertainmentPackageName
        )
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        // events are not handled in observer mode
        if (GlobalConfigBoxService.getConfig().deviceMode == AttendeeRole.OBSERVER)
            return

        val packageName = event.packageName?.toString()
        // The launcher is looked up on every event, so a change of the default home app takes
        // effect without a restart.
        val isHomeScreen = isLauncherPackage(packageName)
        val isIgnoredPackage = ignoredPackages.contains(packageName)
        val isWindowStateChanged =
            event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
        val isEventClicked =
            event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED
        // The type check in brackets is true for every event type, so this flag comes down to
        // whether the package matches the last recorded one.
        val isSameLastRecordedPackageName =
            packageName == lastPackageName && (event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || event.eventType != AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED || event.eventType != AccessibilityEvent.TYPE_WINDOWS_CHANGED)
        val isEventAppropriateForUse = (isEventClicked || isWindowStateChanged)
        val isToInsert = shouldRecordEvent(event)

        val eventWindowsChange =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) event.windowChanges else "API < P"


        // windows is filled only because FLAG_RETRIEVE_INTERACTIVE_WINDOWS is set in
        // onServiceConnected. Without it, analyzeWindows sees an empty list.
        val windowsPackageNamesString = windows.map {
            it.root?.packageName
        }.joinToString(" - ")

        val eventClassName = event.className

        // A PiP menu is detected by the system UI package and the activity class name, not by
        // window state.
        val eventIsPip =
            packageName == "com.android.systemui" &&
                    eventClassName?.contains("PipMenuActivity") == true

        val eventSource = event.source
        val windowInfo = event.source?.window
        val isPipFromWindowInfo = windowInfo?.isInPictureInPictureMode == true
        val isMultiWindowFromWindowInfo = windowInfo?.type == AccessibilityWindowInfo.TYPE_SPLIT_SCREEN_DIVIDER

        val multipleWindowsAreOpenedOrOneIsPip =
            analyzeWindows(windows)

        val log =
            "${"[LiteEvent]"} $packageName <|> eventType: ${getEventTypeName(event)} <|> eventIsPip: $eventIsPip <|> isPipFromWindowInfo: $isPipFromWindowInfo <|> isMultiWindowFromWindowInfo: $isMultiWindowFromWindowInfo <|> isActiveWindowFullScreen: ${isActiveWindowFullScreen()} <|> multipleWindowsAreOpenedOrOneIsPip: $multipleWindowsAreOpenedOrOneIsPip <|> isSameLastRecordedPackageName: $isSameLastRecordedPackageName"

        val isOverlay = isOverlayWindow(windowInfo, event)

        val windowsPackageNames = windows.map {
            it.root?.packageName ?: "null"
        }.joinToString(" // ")


        Log.d(
            "DEBUG",
            "[ParentalControlAccessibilityService] event: $packageName <|> eventType: ${getEventTypeName(event)} <|> isSameLastRecordedPackageName: $isSameLastRecordedPackageName <|> eventIsPip: $eventIsPip <|> isHomeScreen: $isHomeScreen <|> isIgnoredPackage: $isIgnoredPackage <|> isFullScreen: ${event.isFullScreen} <|> eventClassName: $eventClassName <|> isToInsert: $isToInsert <|> eventContentChangeTypes: ${event.contentChangeTypes} <|> eventWindowsChanges: $eventWindowsChange <|> eventSource: $eventSource <|> windowInfo: $windowInfo <|> isOverlay: $isOverlay <|> windows: $windowsPackageNames"
        )
        Log.d("DEBUG", log)

        if (packageName != null) {

            // While blocking is enabled, or for 15 seconds after a lock, only the app's own
            // package is recorded. A change of package is needed, so repeated events from the app
            // write nothing. The overlay checks in the else branch are skipped.
            if (GlobalConfigBoxService.getConfig().isBlockingEnabled || isWithinGracePeriod()) {
                // only the app's own package is recorded here
                if (packageName == "io.mrarthur.app" && packageName != lastPackageName) {
                    recordEvent(packageName, event, isHomeScreen)
                }
            } else {
                // PiP of another app takes priority over multi-window, so only one overlay reason
                // is shown per event.
                if (multipleWindowsAreOpenedOrOneIsPip.isPip) {
                    ScreenTimeOverlayManager.showOverlay(this, BlockReason.PIP_BLOCKED)
                } else if (multipleWindowsAreOpenedOrOneIsPip.isMultiWindow) {
                    ScreenTimeOverlayManager.showOverlay(
                        this,
                        BlockReason.MULTI_WINDOW_BLOCKED
                    )
                    // In multi-window, the entertainment package found by analyzeWindows is
                    // recorded in place of the event's package, because the event may come from
                    // the other visible app.
                    if (multipleWindowsAreOpenedOrOneIsPip.entertainmentPackageName != null) {
                        recordEvent(
                            multipleWindowsAreOpenedOrOneIsPip.entertainmentPackageName.toString(),
                            event,
                            isHomeScreen
                        )
                    }
                } else {
                    // record the event only if package is not marked as APP SYSTEM

                    if (!isHomeScreen) {
                        val pkg = AppPackageBoxService.findByPackageName(packageName)
                        if (pkg?.category == SessionType.SYSTEM || pkg?.category == SessionType.UNDEFINED) {
                            // do not proceed
                            return
                        }
                    }

                    if (eventSource == null && !isHomeScreen) {
                        return
                    }

                    if (windowInfo == null && !isHomeScreen) {
                        return
                    }

                    // An event is recorded only when it is a click or a window state change, comes
                    // from a package other than the last recorded one, is not in ignoredPackages,
                    // and passes shouldRecordEvent. The lock request runs on the IO dispatcher,
                    // off the main thread that delivers accessibility events.
                    if (isEventAppropriateForUse && !isSameLastRecordedPackageName && !isIgnoredPackage && isToInsert) {

                        recordEvent(packageName, event, isHomeScreen)

                        CoroutineScope(Dispatchers.IO).launch {
                            AppLockNotifier.applyBlock(
                                this@ParentalControlAccessibilityService,
                                packageName
                            )
                        }
                    }
                }
            }
        }
    }

    private fun isLauncherPackage(packageName: String?): Boolean {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val resolveInfo = packageManager.resolveActivity(intent, 0)
        return packageName == resolveInfo?.activityInfo?.packageName
    }

    private fun isOverlayWindow(
        window: AccessibilityWindowInfo?,
        event: AccessibilityEvent
    ): Boolean {
        if (window == null) return false

        // An accessibility overlay always counts. A system window counts only when its root
        // package differs from the event's package. A null window never counts.
        return when (window.type) {
            AccessibilityWindowInfo.TYPE_ACCESSIBILITY_OVERLAY -> true

            AccessibilityWindowInfo.TYPE_SYSTEM -> {
                // a system window counts as an overlay when its package
                // differs from the event source
                val windowPackage = window.root?.packageName
                val eventPackage = event.packageName
                windowPackage != null && windowPackage != eventPackage
            }

            else -> false
        }
    }

    override fun onDestroy() {
        // The receiver is unregistered before teardown. It was registered in onServiceConnected,
        // so the service must not be destroyed without having connected.
        unregisterReceiver(screenReceiver)
        super.onDestroy()
        instanceRef?.clear()
        // The weak reference is cleared so instance returns null once the service is gone.
        instanceRef = null
    }

    override fun onInterrupt() {
        Log.d("DEBUG", "[ParentalControlAccessibilityService] Service interrupted")
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        // A weak reference lets instance reach the running service without keeping it alive after
        // the system releases it.
        instanceRef = WeakReference(this) // Store reference here
        // The database is opened before any event can arrive, since every handler reads config or
        // writes events.
        ObjectBoxManager.init(this)
        val info = serviceInfo

        // needed to query all windows through getWindows()
        info.flags =
            serviceInfo.flags or AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS

        this.serviceInfo = info

        Log.d("DEBUG", "[ParentalControlAccessibilityService] Service connected")

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_SHUTDOWN)
        }
        // Not exported, so only system broadcasts for these actions reach the receiver.
        registerReceiver(screenReceiver, filter, RECEIVER_NOT_EXPORTED)
    }

}
