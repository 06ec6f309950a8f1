package appcontrol

import android.content.Context
import android.util.Log
import app.devicemode.AppListSyncService
import app.devicemode.DeviceModeService
import ma.ionic.app.database.objectbox.AppPackage
import ma.ionic.app.database.objectbox.AppPackageBoxService
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.AttendeeRole
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.SessionType
import ma.ionic.app.screen_time.accessibility.ScreenTimeOverlayManager

/**
 * AppLockNotifier — Orquestrador central de bloqueio de apps
 *
 * Este objeto determina **se um app deve ser bloqueado** e **como aplicar o bloqueio**,
 * consultando Attendee, GlobalConfig e ObjectBox, com sincronização via AppListSyncService.
 *
 * ------------------------------------------------------------
 * FUNÇÕES PRINCIPAIS
 * ------------------------------------------------------------
 * - findPackage(context, packageName)
 *      Busca um aplicativo no ObjectBox ou, se necessário, sincroniza dados via AppListSyncService.
 *
 * - isAppBlocked(context, packageName)
 *      Verifica se o app deve ser bloqueado com base nas regras do Attendee,
 *      modo do dispositivo (Attendee/Shared/Observer) e categorias (Educational/Entertainment).
 *
 * - applyBlock(context, packageName)
 *      Aplica o bloqueio via ScreenTimeOverlayManager se `isAppBlocked` retornar true.
 */
object AppLockNotifier {

    /**
     * Aplica o bloqueio sobre um aplicativo.
     *
     * - Consulta as regras via `isAppBlocked`.
     * - Se o app estiver bloqueado, aplica o overlay via `ScreenTimeOverlayManager`.
     *
     * @param context Contexto Android usado na verificação e na exibição do overlay.
     * @param packageName Package name do aplicativo em verificação.
     */
    suspend fun applyBlock(context: Context, packageName: String) {
        val isBlocked = isAppBlocked(context, packageName)
        Log.d("DEBUG", "[AppControlService] isToBlock $packageName: $isBlocked")

        // The overlay is shown only when the app is blocked; nothing is undone when it is allowed.
        if (isBlocked) {
            ScreenTimeOverlayManager.blockApp(context, packageName)
            return
        }
        return
    }

    /**
     * Localiza um pacote de aplicativo no banco de dados local do ObjectBox.
     *
     * Caso o app não esteja presente, realiza sincronização
     * via `AppListSyncService`.
     *
     * @param context Contexto Android usado na sincronização.
     * @param packageName Nome do pacote a ser localizado.
     * @return `AppPackage` correspondente ou `null` se não encontrado.
     */
    suspend fun findPackage(context: Context, packageName: String): AppPackage? {
        // The local lookup runs first, and only a miss triggers a sync. The sync result is
        // filtered by name because it may hold other packages.
        val pkg = AppPackageBoxService.findByPackageName(packageName)
        if (pkg != null) return pkg

        val synced = AppListSyncService.syncApps(context, listOf(packageName))
        return synced.firstOrNull { it.packageName == packageName }
    }

    /**
     * Determina se um aplicativo deve ser bloqueado.
     *
     * A lógica considera:
     * - Dados do Attendee
     * - Configuração global (GlobalConfig)
     * - Modo do dispositivo (Attendee, Shared, Observer)
     * - Categorias do app (Educational, Entertainment, System, Undefined)
     * - Regras de exceção e períodos de descanso
     *
     * @param context Contexto Android usado nas buscas de app.
     * @param packageName Package name do aplicativo a ser verificado.
     * @return `true` se o app deve ser bloqueado; `false` se permitido.
     */
    suspend fun isAppBlocked(context: Context, packageName: String): Boolean {
        Log.d("DEBUG", "[AppControlService] isAppBlocked: $packageName")
        // This package and any name containing "inputmethod" are never blocked, whatever the mode
        // or config.
        if (packageName.equals("io.mrarthur.app")) return false
        if (isInputMethod(packageName)) return false

        val globalConfig = GlobalConfigBoxService.getConfig()

        Log.d("DEBUG", "[AppControlService] appIsInForeground: ${globalConfig.applicationIsInForeground}")
        // While the config marks the application as in foreground, every app is allowed.
        if (globalConfig.applicationIsInForeground) return false

        val mode = DeviceModeService.getMode()
        Log.d("DEBUG", "[AppControlService] deviceMode: $mode")

        // Modo Observer → sempre desbloqueado
        if (mode == AttendeeRole.OBSERVER) return false

        // With no current attendee, or an app neither stored nor returned by sync, the app is
        // allowed.
        val attendee = AttendeeBoxService.getCurrent() ?: return false
        val appPackage = findPackage(context, packageName) ?: return false

        // ──────────────────────────────────────────────
        // MODO ATTENDEE — bloqueio individual
        // ──────────────────────────────────────────────
        if (mode == AttendeeRole.ATTENDEE) {
            val exemptedApp = attendee.exemptedApplications
                .firstOrNull { it.packageName == packageName }

            // An exemption can override the stored category of the app.
            val category = exemptedApp?.toCategory ?: appPackage.category
            Log.d("DEBUG", "[AppControlService] category: $category")

            // Undefined and system apps are always allowed in attendee mode, even during rest.
            if (category == SessionType.UNDEFINED || category == SessionType.SYSTEM) return false

            // Durante descanso → respeita apenas config individual
            if (attendee.isInRestPeriod()) {
                // During rest only the exemption decides: an effectively accessible one lets the
                // app through; an app without one stays blocked, as everything is during rest.
                return exemptedApp?.let { !it.isEffectivelyAccessible() } ?: true
            }
            Log.d("DEBUG", "[AppControlService] isNotInRestPeriod")

            // An explicit block wins over the category permissions below.
            if (exemptedApp?.blocked == true) return true
            Log.d("DEBUG", "[AppControlService] exemptedApp?.blocked == false")

            // Each category is blocked only when the attendee lacks its permission. Other
            // categories fall through to allowed.
            if (category == SessionType.ENTERTAINMENT && !attendee.canUseEntertainment) return true
            Log.d("DEBUG", "[AppControlService] canUseEntertainment")
            if (category == SessionType.EDUCATIONAL && !attendee.canUseEducational) return true
            Log.d("DEBUG", "[AppControlService] canUseEducational")
        }

        // ──────────────────────────────────────────────
        // MODO SHARED — bloqueio global genérico
        // ──────────────────────────────────────────────
        if (mode == AttendeeRole.SHARED) {
            // Shared mode ignores exemptions and rest periods and uses only the stored category.
            val category = appPackage.category

            if (category == SessionType.ENTERTAINMENT && !attendee.canUseEntertainment) return true
            if (category == SessionType.EDUCATIONAL && !attendee.canUseEducational) return true
        }

        // Other modes and permitted categories end here, allowed.
        return false
    }

    private fun isInputMethod(packageName: String): Boolean {
        return packageName.contains("inputmethod")
    }
}
