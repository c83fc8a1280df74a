/*
 * Launches the app, checks every text of the login screen and saves a picture of it.
 */
package cat.dam.mindspeak

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Native graphics mode lets view.draw render real pixels into the bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Also the README's start: leaves a picture of the first screen in target/login.png. */
    @Test
    fun opensOnLoginScreen() {
        val scenario = launchApp()
        listOf("MindSpeak", "Correo electrónico", "Contraseña", "Recordarme", "Iniciar Sesión", "Crear cuenta")
            .forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // The bitmap matches the decor view's laid-out size.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The target directory must already exist, or opening the stream throws; PNG ignores
            // the quality value of 100.
            File("target/login.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
