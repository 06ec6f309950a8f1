package usage

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import appcontrol.AppLockNotifier
import ma.ionic.app.database.objectbox.AppPackageBoxService
import ma.ionic.app.database.objectbox.ExemptedApplication
import ma.ionic.app.database.objectbox.SessionKey
import ma.ionic.app.database.objectbox.SessionType
import ma.ionic.app.screen_time.app_usage.AppUsage

/**
 * Reads the system's usage events for a session and turns them into seconds per app and category.
 */
object UsageQuery {

    /**
     * Foreground time of each app since [startAtUTC] (epoch milliseconds), summed by category; an
     * exempted app counts under the category its exemption gives, others under their stored
     * package's. The per-app figures and the last event's time are written on the keyed session.
     */
    fun getCurrentAppUsage(
        context: Context,
        exemptedApplications: List<ExemptedApplication>,
        startAtUTC: Long,
        sessionKey: SessionKey
    ): SessionUsage {
        val now = System.currentTimeMillis()
        // With no events in range, the session start stays as the last event time.
        var lastEventAt = startAtUTC
        // onEvent sees the timestamp of every resume and pause, so lastEventAt ends as the latest
        // of them.
        val millisByPackage = foregroundMillis(context, startAtUTC, now) { lastEventAt = maxOf(lastEventAt, it) }

        // The category comes from the first exemption for the package, then the stored package,
        // and otherwise UNDEFINED.
        val usages = millisByPackage.map { (packageName, millis) ->
            val category = exemptedApplications.firstOrNull { it.packageName == packageName }?.toCategory
                ?: AppPackageBoxService.findByPackageName(packageName)?.category
                ?: SessionType.UNDEFINED
            // Each app's time is truncated to whole seconds, e.g. 1999 ms gives 1. Summed seconds
            // can therefore fall short of the summed milliseconds.
            AppUsage(packageName, category, (millis / 1000).toInt())
        }

        when (sessionKey) {
            is SessionKey.DaySessionKey -> sessionKey.session.apply {
                dailyUsagesStatSnapshot = usages
                lastUsageAppEventTimestamp = lastEventAt
            }
            is SessionKey.ShareSessionKey -> sessionKey.session.apply {
                dailyUsagesStatSnapshot = usages
                lastUsageAppEventTimestamp = lastEventAt
            }
        }

        // allCategoriesSecond also counts UNDEFINED and other categories, so it can exceed
        // entertainment plus educational.
        return SessionUsage(
            entertainmentSecond = usages.filter { it.category == SessionType.ENTERTAINMENT }.sumOf { it.second },
            educationalSecond = usages.filter { it.category == SessionType.EDUCATIONAL }.sumOf { it.second },
            allCategoriesSecond = usages.sumOf { it.second }
        )
    }

    /**
     * The apps used in the keyed session (as last read by getCurrentAppUsage) that the blocking
     * rules block now.
     */
    suspend fun getBlockedPackageNames(context: Context, sessionKey: SessionKey): List<String> {
        val usages = when (sessionKey) {
            is SessionKey.DaySessionKey -> sessionKey.session.dailyUsagesStatSnapshot
            is SessionKey.ShareSessionKey -> sessionKey.session.dailyUsagesStatSnapshot
        }
        // distinct checks each package once, even if the snapshot lists it twice.
        return usages.map { it.packageName }.distinct().filter { AppLockNotifier.isAppBlocked(context, it) }
    }

    /**
     * Pairs each activity's resume with its pause. An activity already in front at [from] (its
     * first event is a pause) counts from [from]; one still in front counts until [to].
     */
    private fun foregroundMillis(context: Context, from: Long, to: Long, onEvent: (Long) -> Unit): Map<String, Long> {
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val events = usageStatsManager.queryEvents(from, to)
        // Entries are keyed by package and class, so several activities of one app are paired
        // separately. putIfAbsent keeps the earliest resume when two resumes come without a pause
        // between them.
        val openedAt = HashMap<Pair<String, String?>, Long>()
        val seen = HashSet<Pair<String, String?>>()
        val millis = LinkedHashMap<String, Long>()
        val event = UsageEvents.Event()
        while (events.hasNextEvent()) {
            // One Event object is reused and refilled by each call.
            events.getNextEvent(event)
            val activity = event.packageName to event.className
            when (event.eventType) {
                UsageEvents.Event.ACTIVITY_RESUMED -> openedAt.putIfAbsent(activity, event.timeStamp)
                UsageEvents.Event.ACTIVITY_PAUSED -> {
                    // A pause with no open resume counts from [from] only if it is the activity's
                    // first event. For example, from=1000 and a first pause at 4000 gives 3000 ms.
                    // A later unmatched pause adds nothing.
                    val openedSince = openedAt.remove(activity) ?: if (activity in seen) null else from
                    if (openedSince != null) millis.merge(activity.first, event.timeStamp - openedSince, Long::plus)
                }
                else -> continue
            }
            // Only resumes and pauses get here, because other event types skip to the next event.
            seen.add(activity)
            onEvent(event.timeStamp)
        }
        // An activity still open is counted until [to]. For example, resumed at 9000 with to=10000
        // gives 1000 ms.
        openedAt.forEach { (activity, openedSince) -> millis.merge(activity.first, to - openedSince, Long::plus) }
        return millis
    }
}
