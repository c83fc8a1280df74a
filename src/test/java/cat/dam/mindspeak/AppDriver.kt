package cat.dam.mindspeak

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import java.util.UUID

// Drives MainActivity's screens as a person does. The Firebase stand-in lives as long as the test
// process, so every account gets an email of its own.

fun launchApp(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

fun newEmail() = "${UUID.randomUUID()}@mindspeak.test"

/** From the login screen, fills the sign-up form and presses Registrar. */
fun ComposeTestRule.signUp(nom: String, email: String, password: String, confirmation: String = password) {
    onNodeWithText("Crear cuenta").performClick()
    onNodeWithText("Nom").performTextInput(nom)
    onNodeWithText("Cognom").performTextInput("Puig")
    onNodeWithText("Telèfon").performTextInput("600000000")
    onNodeWithText("Email").performTextInput(email)
    onNodeWithText("Contrasenya").performTextInput(password)
    onNodeWithText("Confirmar contrasenya").performTextInput(confirmation)
    onNodeWithText("Rol").performClick()
    onNodeWithText("Usuari").performClick()
    onNodeWithText("Registrar").performClick()
    waitForIdle()
}

/** On the login screen, types the credentials and presses the button. */
fun ComposeTestRule.logIn(email: String, password: String) {
    onNodeWithText("Correo electrónico").performTextReplacement(email)
    onNodeWithText("Contraseña").performTextReplacement(password)
    onNodeWithText("Iniciar Sesión").performClick()
    waitForIdle()
}

/** Signs a new user named Anna up and logs in, which opens the "user" screen. Returns the email. */
fun ComposeTestRule.signUpAndLogIn(password: String = "secret1"): String {
    val email = newEmail()
    signUp("Anna", email, password)
    logIn(email, password)
    return email
}
