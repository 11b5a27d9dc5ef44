/*
 * run() swaps in its SecurityManager only while the action runs, and finally puts the previous one
 * back whatever the action throws.
 */
package settings

import org.junit.Assert.fail
import java.security.Permission

/** Runs an action that ends the process with System.exit; the exit is stopped and the test goes on. */
@Suppress("DEPRECATION", "removal")
object ExitTrap {
    private class Exit : SecurityException()

    fun run(action: () -> Unit) {
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission is allowed, so the action's other work does not fail under
            // this manager.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw Exit()
        })
        try {
            action()
            // This line is reached only if the action returned without exiting; fail's
            // AssertionError is not an Exit, so it passes through the catch.
            fail("no exit")
        } catch (_: Exit) {
        } finally {
            System.setSecurityManager(before)
        }
    }
}
