/*
 * Walks the launch path, not a test of results: it returns early with a printed note when the
 * package has no launch intent or the launcher class cannot be loaded. Otherwise it follows one
 * redirect at most, so a launcher that immediately starts another activity is reported by that
 * second activity. The screenshot is drawn from the decor view of whichever activity was reached.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app in its host, Robolectric: boots the Application, launches the launcher activity, runs the main
 * looper, prints the activity (and fragments) reached and writes a PNG of its screen to target/start-screen.png.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("START application: ${app.javaClass.name}")
        // Robolectric answers this from the merged manifest; it is null when no activity has the
        // launcher category.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("START no launcher activity in the build yet")
            return
        }
        val name = launch.component!!.className
        // Loading the class first turns a missing class into a printed note instead of a test
        // failure.
        if (runCatching { Class.forName(name) }.isFailure) {
            println("START launcher $name is not in the build yet")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, Intent(launch)).setup()
        // Fifty steps of 100 ms give five seconds of looper time for delayed posts, such as a
        // splash timer, to fire.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        val started = shadowOf(controller.get()).nextStartedActivity
        // Only the first started activity is built; if that activity starts yet another one, this
        // code does not follow it.
        val reached = if (started != null) {
            println("START $name started ${started.component?.className}")
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        } else controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        println("START reached activity: ${reached.javaClass.name}")
        (reached as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach {
            println("START fragment: ${it.javaClass.name}")
        }
        val root = reached.window.decorView
        // coerceAtLeast(1) is needed because createBitmap rejects a width or height of zero, which
        // an unlaid-out decor view reports.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory the test runs in.
        val out = File("target/start-screen.png").absoluteFile
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START screen written to $out")
    }
}
