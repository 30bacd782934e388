// The app's host here: Robolectric stands in for the device and runs FsaApp and MainActivity as
// Android would. Start.kt starts it (with the backend stand-in) as the program's start.
package com.selberen.fsa.host

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.selberen.fsa.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    @Test
    fun run() {
        compose.waitForIdle()
        screenTexts(compose).forEach(::println)
        val screenshot = File("target/start-screen.png")
        saveScreenshot(compose, screenshot)
        println("Screenshot: ${screenshot.absolutePath}")
    }
}

/**
 * The texts the screen shows, in drawing order.
 */
fun screenTexts(compose: AndroidComposeTestRule<*, *>): List<String> {
    val texts = mutableListOf<String>()
    fun visit(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
        node.children.forEach(::visit)
    }
    visit(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
    return texts.filter { it.isNotBlank() }
}

fun saveScreenshot(compose: AndroidComposeTestRule<*, *>, file: File) {
    file.parentFile?.mkdirs()
    compose.runOnUiThread {
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
