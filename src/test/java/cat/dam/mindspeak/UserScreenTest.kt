/*
 * Robolectric tests of what a signed-in user does from the top bar and the settings screen:
 * editing a field, changing the picture and logging out. Each test signs up a new user and logs in
 * first. Results are checked on screen and also read back through a new FirebaseManager, which
 * sees the same signed-in user because FirebaseAuth.getInstance returns one shared instance.
 */
package cat.dam.mindspeak

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import cat.dam.mindspeak.firebase.FirebaseManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class UserScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The user icon in the top bar opens settings; the assertion confirms the screen changed.
     */
    private fun openSettings() {
        compose.onNodeWithContentDescription("Icono de usuario").performClick()
        compose.onNodeWithText("Configuración").assertIsDisplayed()
    }

    @Test
    fun topBarShowsTheNameAndOpensSettings() {
        launchApp()
        val email = compose.signUpAndLogIn()
        compose.onNodeWithText("Anna").assertIsDisplayed()
        openSettings()
        compose.onNodeWithText(email).assertIsDisplayed()
    }

    @Test
    fun editingTheTelephoneSavesItAndShowsTheDialog() {
        launchApp()
        compose.signUpAndLogIn()
        openSettings()
        // Name, surname, telephone: the third pencil.
        compose.onAllNodesWithContentDescription("Editar")[2].performClick()
        // onNode fails unless exactly one node accepts text, so only the edited field may be open.
        compose.onNode(hasSetTextAction()).performTextReplacement("611222333")
        compose.onNodeWithContentDescription("Guardar").performClick()
        compose.onNodeWithText("Correcto").assertIsDisplayed()
        // Reads the value back from the stored record, not from the screen.
        assertEquals("611222333", runBlocking { FirebaseManager().getUserData()!!.telefon })
    }

    @Test
    fun aPickedPictureIsStoredAndBecomesTheProfileImage() {
        val app = launchApp()
        compose.signUpAndLogIn()
        openSettings()
        compose.onNodeWithText("Cambiar foto de perfil").performClick()
        val picture = byteArrayOf(1, 2, 3, 4)
        val uri = Uri.parse("content://media/picked/1")
        // Plays the picker's part: serves the bytes for the uri, checks that the request asked for
        // any image, and returns the uri as the result.
        app.onActivity { activity ->
            shadowOf(activity.contentResolver).registerInputStream(uri, picture.inputStream())
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            assertEquals("image/*", request.intent.type)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        compose.onNodeWithText("Correcto").assertIsDisplayed()
        val url = runBlocking { FirebaseManager().getProfileImage() }
        // The download URL must be a file URI whose file holds exactly the picked bytes.
        assertArrayEquals(picture, File(URI(url)).readBytes())
    }

    @Test
    fun logoutReturnsToLoginAndBackDoesNotReopenSettings() {
        val app = launchApp()
        compose.signUpAndLogIn()
        openSettings()
        compose.onNodeWithText("Cerrar sesión").performClick()
        compose.onNodeWithText("Iniciar Sesión").assertIsDisplayed()
        // Logging out clears the current user, so the record lookup returns null.
        assertEquals(null, runBlocking { FirebaseManager().getUserData() })
        // Back leaves login for what came before it (here the sign-up form), not the settings.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Registrar").assertIsDisplayed()
        compose.onNodeWithText("Configuración").assertDoesNotExist()
    }
}
