/*
 * Robolectric tests of signing up and logging in, run through the real activity and its screens
 * with the AppDriver helpers. Each test makes fresh emails with newEmail, since accounts stay
 * registered across tests in the same process. Error cases check the message on screen or in the
 * latest toast, and one checks that no account was created.
 */
package cat.dam.mindspeak

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cat.dam.mindspeak.firebase.FirebaseManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun signUpThenLogInOpensUserScreenWithTheName() {
        launchApp()
        compose.signUpAndLogIn()
        compose.onNodeWithText("Anna").assertIsDisplayed()
        compose.onNodeWithText("SPEAK").assertIsDisplayed()
    }

    @Test
    fun rememberMePrefillsTheNextStartAndUntickedClearsIt() {
        var app = launchApp()
        val email = newEmail()
        compose.signUp("Anna", email, "secret1")
        // Ticks remember me before logging in, so the login is saved for the next start.
        compose.onNode(isToggleable()).performClick()
        compose.logIn(email, "secret1")
        // Closing ends the activity; the next launch reads what was saved.
        app.close()

        app = launchApp()
        compose.onNodeWithText(email).assertIsDisplayed()
        // Unticks it, so the following login saves nothing and clears the stored values.
        compose.onNode(isToggleable()).assertIsOn().performClick()
        // The prefilled password is good: the login goes through.
        compose.onNodeWithText("Iniciar Sesión").performClick()
        compose.onNodeWithText("Anna").assertIsDisplayed()
        app.close()

        // A third start after the unticked login opens with an empty, unticked form.
        launchApp()
        compose.onNodeWithText(email).assertDoesNotExist()
        compose.onNode(isToggleable()).assertIsOff()
    }

    @Test
    fun emptyEmailShowsItsMessage() {
        launchApp()
        compose.onNodeWithText("Iniciar Sesión").performClick()
        compose.onNodeWithText("El correo no puede estar vacío.").assertIsDisplayed()
    }

    @Test
    fun wrongPasswordOrUnknownEmailIsRefusedOnTheLoginScreen() {
        launchApp()
        val email = newEmail()
        compose.signUp("Anna", email, "secret1")
        compose.logIn(email, "wrong")
        compose.onNodeWithText("The email address or the password is wrong.").assertIsDisplayed()
        // An unknown email gets the same message as a wrong password.
        compose.logIn(newEmail(), "secret1")
        compose.onNodeWithText("The email address or the password is wrong.").assertIsDisplayed()
        compose.onNodeWithText("SPEAK").assertDoesNotExist()
    }

    @Test
    fun aUsedEmailIsRefusedAtSignUpAndTheUserIsTold() {
        launchApp()
        val email = newEmail()
        compose.signUp("Anna", email, "secret1")
        // The second sign-up with the same email fails, so the form stays open and the text of the
        // sign-up error reaches a toast.
        compose.signUp("Anna", email, "secret1")
        compose.onNodeWithText("Registrar").assertIsDisplayed()
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mismatchedConfirmationCreatesNothing() {
        launchApp()
        val email = newEmail()
        compose.signUp("Anna", email, "secret1", confirmation = "secret2")
        compose.onNodeWithText("Registrar").assertIsDisplayed()
        // No account exists, so signing in with those credentials throws.
        assertThrows(Exception::class.java) { runBlocking { FirebaseManager().loginUser(email, "secret1") } }
    }
}
