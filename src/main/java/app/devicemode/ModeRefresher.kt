/*
 * Schedules and cancels the single exact wake-up alarm that fires AlarmReceiver, and re-arms it
 * after a device mode change. cancelAlarm and scheduleAlarm build the same broadcast
 * PendingIntent, with request code 0 and the same intent, so a cancel matches whatever a schedule
 * set. Scheduling and cancelling report failure through ActionResult instead of throwing.
 */
package app.devicemode

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.format.DateUtils
import app.result.ActionResult
import ma.ionic.app.database.objectbox.AttendeeRole
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.screen_time.alarm.AlarmReceiver

object ModeRefresher {

    /**
     * After a mode switch: the pending sync alarm is dropped, and set again unless the device is
     * now an observer's, which has nothing to sync. An attendee switch syncs at once, so the day's
     * usage and time left are there before the first minute; a new share has none yet.
     */
    fun refresh(context: Context, isAttendeeToAttendee: Boolean = false): ActionResult {
        cancelAlarm(context)
        if (GlobalConfigBoxService.getConfig().deviceMode == AttendeeRole.OBSERVER) {
            return ActionResult(true)
        }
        // Because the alarm was already cancelled, a failed schedule, such as one refused for lack
        // of exact-alarm permission, leaves no alarm pending.
        return scheduleAlarm(context, immediate = isAttendeeToAttendee)
    }

    fun scheduleAlarm(context: Context, immediate: Boolean = false): ActionResult {
        try {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent(context, AlarmReceiver::class.java)
            val pendingAlarmIntent = PendingIntent.getBroadcast(
                context, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // On Android 12 and later, without exact-alarm permission this returns failure before
            // any alarm is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !canScheduleExactAlarms(context)) {
                return ActionResult(false, "Permission required to schedule exact alarms")
            }

            // An immediate alarm fires at the current time; otherwise it fires one minute later,
            // so a call at 10:00:00.000 targets 10:01:00.000.
            val triggerTime = if (immediate) {
                System.currentTimeMillis()
            } else {
                System.currentTimeMillis() + DateUtils.MINUTE_IN_MILLIS
            }

            // RTC_WAKEUP uses wall-clock time and wakes the device, and allow-while-idle lets the
            // alarm fire in Doze. Setting it again with an equal PendingIntent replaces the
            // earlier alarm.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pendingAlarmIntent
            )
            return ActionResult(true)
        } catch (e: SecurityException) {
            return ActionResult(false, "Exact alarm permission denied")
        } catch (e: Exception) {
            return ActionResult(false, e.message ?: "Failed to schedule alarm")
        }
    }

    fun cancelAlarm(context: Context): ActionResult {
        return try {
            val alarmIntent = Intent(context, AlarmReceiver::class.java)
            val pendingAlarmIntent = PendingIntent.getBroadcast(
                context, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingAlarmIntent)
            ActionResult(true)
        } catch (e: Exception) {
            ActionResult(false, e.message ?: "failed")
        }
    }

    /**
     * Before Android 12, exact alarms need no runtime grant, so this is always true there.
     */
    fun canScheduleExactAlarms(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
        } else {
            true
        }
}
