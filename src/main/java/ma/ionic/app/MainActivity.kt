package ma.ionic.app

import android.os.Bundle
import android.util.Log
import com.getcapacitor.BridgeActivity
import ma.ionic.app.screen_time.accessibility.LockWatcherService
import androidx.activity.enableEdgeToEdge
import session.SessionDefaults

class MainActivity : BridgeActivity() {
  /**
   * This class is responsible for initializing the MainActivity.
   * It registers the Capacitor plugins used by the app.
   */

  init {
    // Registered in init so every plugin is known before onCreate, where BridgeActivity builds the
    // bridge.
    registerPlugin(ma.ionic.app.EchoPlugin::class.java)
    registerPlugin(ma.ionic.app.capacitor_plugins.ScreenTimeAlarmPlugin::class.java)
    registerPlugin(ma.ionic.app.capacitor_plugins.ScreenTimeAuthPlugin::class.java)
    registerPlugin(ma.ionic.app.capacitor_plugins.AccessibilityPlugin::class.java)
    registerPlugin(ma.ionic.app.capacitor_plugins.DeviceModePlugin::class.java)
    registerPlugin(ma.ionic.app.capacitor_plugins.AndroidAppPlugin::class.java)
    registerPlugin(ma.ionic.app.capacitor_plugins.PaywallPlugin::class.java)
    registerPlugin(ma.ionic.app.capacitor_plugins.WebViewPermissionsPlugin::class.java)
    registerPlugin(ma.ionic.app.capacitor_plugins.MMPPlugin::class.java) 
    registerPlugin(ma.ionic.app.capacitor_plugins.BatteryOptimisationPlugin::class.java)  
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    // Makes the system bars transparent
    enableEdgeToEdge()

    // Runs after enableEdgeToEdge, which is deliberately placed ahead of the bridge setup done
    // here.
    super.onCreate(savedInstanceState)
    LockWatcherService.start(this)
    
    // pick up environment set by Gradle
    val isProd = BuildConfig.IS_ENV_PROD // BuildConfig is generated based on your build.gradle
    val isDev = BuildConfig.IS_ENV_DEV // BuildConfig is generated based on your build.gradle
    val isStg = BuildConfig.IS_ENV_STAGING // BuildConfig is generated based on your build.gradle
    val isAlex = BuildConfig.IS_ENV_ALEX // BuildConfig is generated based on your build.gradle

    // The flag is appended with no separator, so the output looks like "IS_ENV_PRODtrue".
    Log.d("DEBUG", "IS_ENV_PROD${isProd}") // Prints true if the build is Prod
    Log.d("DEBUG", "IS_ENV_DEV${isDev}") // Prints true if the build is Dev
    Log.d("DEBUG", "IS_ENV_STAGING${isStg}") // Prints true if the build is Staging
    Log.d("DEBUG", "IS_ENV_ALEX${isAlex}") // Prints true for the personal build

    Log.d("DEBUG", "SECOND_FROM_GMT${SessionDefaults.getSecondsFromGMT()}") // Offset from GMT in seconds

    // Flags are checked in priority order: prod, then dev, then staging, then the last flag. If
    // several are true, only the first one is logged.
    if (isProd) {
      Log.d("DEBUG", "IS PRODUCTION") // Console log DEBUG
    } else {
      if (isDev) {
        Log.d("DEBUG", "IS DEVELOPMENT") // Console log DEBUG
      }
      else {
        if (isStg) {
          Log.d("DEBUG", "IS STAGING") // Console log DEBUG
        }
        else {
          if (isAlex) {
              Log.d("DEBUG", "IS ALEX") // Console log DEBUG
          }
          else {
            Log.d("DEBUG", "IS STAGING") // Console log DEBUG
          }
        }
      }
    }
  }
}
