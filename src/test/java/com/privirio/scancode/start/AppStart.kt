/*
 * Starts the app under Robolectric the way a launcher would, and gives other tests the same start.
 * launch registers every content provider the manifest declares. It then resolves the launcher
 * activity unless a class name is given, drives it to resumed and visible, and drains the main
 * looper. The start test prints every visible text and draws the window into a PNG under the
 * screenshot directory. textsOf is the shared reader other tests use to check what a screen shows.
 */
package com.privirio.scancode.start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.io.FileOutputStream

/**
 * The start: runs the app as a launcher does (README's start command; not part of the regular test run).
 * -Dactivity=<class name> starts another activity of the manifest instead, as `am start -n` would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        // A blank or absent activity property falls back to the launcher activity.
        val activity = launch(System.getProperty("activity")?.takeIf { it.isNotBlank() })
        textsOf(activity.window.decorView).forEach { println("screen text: $it") }
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, so it follows the screen qualifiers set
        // on the class.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshotDir", "target/screenshots"), activity.javaClass.simpleName + ".png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    companion object {
        /** Sets up the manifest's providers, then starts [name] or the launcher activity and brings it to resumed. */
        @Suppress("UNCHECKED_CAST")
        fun launch(name: String? = null): Activity {
            val app = RuntimeEnvironment.getApplication()
            val pm = app.packageManager
            // Providers are set up before the activity is built, so any that start app code run
            // before the first screen.
            pm.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // first() throws if no activity answers the launcher intent.
            val className = name ?: pm.queryIntentActivities(launcher, 0).first().activityInfo.name
            val activity = Robolectric.buildActivity(Class.forName(className) as Class<Activity>, launcher)
                .setup().visible().get()
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }

        /**
         * Only visible views count, and a hidden group hides all of its children. Text views give
         * their non-blank text, and other groups are walked in child order.
         */
        fun textsOf(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
