/*
 * Renders a fixed-size "Registrar" button as a lazy-list item that checks the sign-up form and, if
 * it passes, starts registration through FirebaseManager on the supplied coroutine scope. Every
 * form field is a MutableState passed in by the creator and is read only at click time, so the
 * button uses whatever values the other items last wrote. The checks run in order: password match
 * first, then the required fields. The coroutine starts only when both pass. Results come back
 * through the success and error lambdas given to registrarUsuari, or through the catch block.
 */
package cat.dam.mindspeak.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import android.widget.Toast

import cat.dam.mindspeak.firebase.FirebaseManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SignUpRegisterButtonItem(
    private val coroutineScope: CoroutineScope,
    private val contrasenya: MutableState<String>,
    private val confirmarContrasenya: MutableState<String>,
    private val nom: MutableState<String>,
    private val cognom: MutableState<String>,
    private val email: MutableState<String>,
    private val rolSeleccionat: MutableState<String>,
    private val firebaseManager: FirebaseManager,
    private val telefon: MutableState<String>,
    private val dataNaixement: MutableState<String>,
    private val sexe: MutableState<String>,
    private val grau: MutableState<String>,
    private val navController: NavHostController
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // LocalContext can only be read during composition, so the context is taken here and
        // captured by the Toast calls inside the click lambdas.
        val context = LocalContext.current
        Button(
            onClick = {
                if (contrasenya.value != confirmarContrasenya.value) {
                    println("Les contrasenyes no coincideixen.")
                } else if (
                    nom.value.isNotEmpty() &&
                    cognom.value.isNotEmpty() &&
                    email.value.isNotEmpty() &&
                    contrasenya.value.isNotEmpty() &&
                    rolSeleccionat.value.isNotEmpty()
                ) {
                    // The click handler returns at once. Registration runs on the given scope and
                    // is cancelled along with that scope.
                    coroutineScope.launch {
                        try {
                            // Telefon, sexe and grau are optional; a non-numeric or empty
                            // dataNaixement becomes null. Success navigates to the "login" route,
                            // and errors are shown to the user in a toast.
                            firebaseManager.registrarUsuari(
                                email.value,
                                contrasenya.value,
                                nom.value,
                                cognom.value,
                                telefon.value,
                                dataNaixement.value.toLongOrNull(),
                                sexe.value,
                                grau.value,
                                rolSeleccionat.value,
                                { navController.navigate("login") },
                                { error: String -> Toast.makeText(context, error, Toast.LENGTH_LONG).show() }
                            )
                        } catch (e: Exception) {
                            // Only exceptions that propagate out of registrarUsuari reach this
                            // block. They are shown in a long toast, with the exception message
                            // after a fixed prefix.
                            Toast.makeText(context, "Error durant el registre: ${e.message}", Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    // Reached when the passwords match but a required field is empty.
                    // Whitespace-only values count as filled because isNotEmpty is used. As with a
                    // mismatch, this only prints to standard output and shows nothing on screen.
                    println("Tots els camps són obligatoris.")
                }
            },
            modifier = Modifier
                .width(300.dp)
                .height(50.dp)
        ) {
            Text("Registrar")
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
