/*
 * Renders a full-width login button followed by a spacer inside a lazy list item. On click it
 * checks the email field first and then the password field, writing a message into the matching
 * error state and stopping at the first empty one. When both are filled it launches loginAttempt
 * on the injected coroutine scope, handing over the manager, prefs, view model, nav controller and
 * all shared states. The MutableState fields belong to the surrounding screen, so any error
 * written here shows wherever the screen reads those states.
 */
package cat.dam.mindspeak.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import cat.dam.mindspeak.firebase.FirebaseManager
import cat.dam.mindspeak.firebase.Prefs
import cat.dam.mindspeak.model.UserViewModel
import cat.dam.mindspeak.ui.theme.LocalCustomColors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Contingut de l'element de la llista de Login amb el botó d'inici de sessió
 */
class LoginItemContent(
    private val scope: CoroutineScope,
    private val email: MutableState<String>,
    private val errorEmail: MutableState<String?>,
    private val contrasenya: MutableState<String>,
    private val errorPassword: MutableState<String?>,
    private val manager: FirebaseManager,
    private val prefs: Prefs,
    private val recordarMe: MutableState<Boolean>,
    private val model: UserViewModel,
    private val controller: NavHostController
) {
    /**
     * Declared with a LazyItemScope receiver, so it can only be called from inside a lazy list
     * item block.
     */
    @Composable
    fun LazyItemScope.invoke() {
        Button(
            onClick = {
                // Validació d'email
                if (email.value.isEmpty()) {
                    // Email is checked before password, so with both fields empty only errorEmail
                    // gets a message.
                    errorEmail.value = "El correo no puede estar vacío."
                    // This return leaves only the onClick lambda, so no login coroutine is
                    // started.
                    return@Button
                }

                // Validació de password
                if (contrasenya.value.isEmpty()) {
                    // isEmpty rejects only "", so a password of spaces such as "   " gets past
                    // this check.
                    errorPassword.value = "La contraseña no puede estar vacía."
                    return@Button
                }

                // Fer login
                scope.launch {
                    // The call runs in a coroutine, so the click handler returns at once;
                    // loginAttempt also receives the scope and both error states.
                    loginAttempt(
                        manager,
                        email,
                        contrasenya,
                        prefs,
                        scope,
                        recordarMe,
                        model,
                        controller,
                        errorEmail,
                        errorPassword
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(containerColor = LocalCustomColors.current.secondary),
            content = {
                Text(
                    text = "Iniciar Sesión",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    color = Color.White
                )
            }
        )

        // Puts 16dp of space below the button.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
