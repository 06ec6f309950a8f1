package ma.ionic.app

import io.objectbox.internal.NativeLibraryLoader
import org.junit.Assume

/**
 * ObjectBox's JNI library is served for x86-64 only; tests whose path opens the store call this
 * (in @BeforeClass) and are skipped where it does not load. See the README on Arm machines.
 */
object StoreAvailability {
    fun assumeStoreLoads() {
        val loads = try {
            // Throwable is caught because a native library that fails to load raises an Error,
            // which catching Exception would miss.
            NativeLibraryLoader.ensureLoaded(); true
        } catch (e: Throwable) {
            false
        }
        Assume.assumeTrue("ObjectBox's native library does not load on this machine", loads)
    }
}
