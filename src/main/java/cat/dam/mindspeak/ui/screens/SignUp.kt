/*
 * Builds a scrollable sign-up form whose entered text lives in state holders owned by SignUp and
 * passed down to each field. Each text field writes its input straight into its own MutableState,
 * so SignUp always holds the latest values. The role picker and the register button come from
 * SignUpDropdownItem and SignUpRegisterButtonItem, which receive those same state objects, along
 * with the coroutine scope, the FirebaseManager and the NavHostController.
 */
package cat.dam.mindspeak.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cat.dam.mindspeak.firebase.FirebaseManager

@Composable
fun SignUp(navController: NavHostController) {
    val firebaseManager: FirebaseManager = FirebaseManager()

    // remember keeps each value across recompositions, so typed text isn't reset when the form
    // redraws; the values are still lost if SignUp leaves the composition.
    val email = remember { mutableStateOf("") }
    val contrasenya = remember { mutableStateOf("") }
    val confirmarContrasenya = remember { mutableStateOf("") }
    val nom = remember { mutableStateOf("") }
    val cognom = remember { mutableStateOf("") }
    val telefon = remember { mutableStateOf("") }
    val dataNaixement = remember { mutableStateOf("") }
    val sexe = remember { mutableStateOf("") }
    val grau = remember { mutableStateOf("") }
    // isExpanded and rolSeleccionat are handed only to the dropdown item, with isExpanded starting
    // false and rolSeleccionat starting empty.
    val isExpanded = remember { mutableStateOf(false) }
    val rolSeleccionat = remember { mutableStateOf("") }
    val opcions = listOf("Supervisor", "Familiar", "Professor", "Usuari")
    // The scope is tied to this composable and is cancelled when SignUp leaves the composition, so
    // any work launched through it stops there.
    val coroutineScope = rememberCoroutineScope()

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item { Text("MindSpeak", style = MaterialTheme.typography.bodyMedium) }

        item {
            OutlinedTextField(
                value = nom.value,
                onValueChange = { nom.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Nom") }
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        item { CognomField(cognom) }
        item { TelefonField(telefon) }
        item { EmailField(email) }
        item { ContrasenyaField(contrasenya) }
        item { ConfirmarContrasenyaField(confirmarContrasenya) }
        // with makes the returned object the receiver, so invoke() is called on it to draw the
        // item.
        item { with(SignUpDropdownItem(isExpanded, rolSeleccionat, opcions)) { invoke() } }

        item {
            // The button item receives the state objects themselves rather than their current
            // strings, so it can read whatever the user has typed at the time it runs.
            with(SignUpRegisterButtonItem(
                coroutineScope, contrasenya, confirmarContrasenya,
                nom, cognom, email, rolSeleccionat, firebaseManager,
                telefon, dataNaixement, sexe, grau, navController
            )) { invoke() }
        }
    }
}

/**
 * Each wrapper only fixes the label, and for the password fields the hidden flag, on the shared
 * SignUpField.
 */
@Composable
fun CognomField(cognom: MutableState<String>) = SignUpField(cognom, "Cognom")

@Composable
fun TelefonField(telefon: MutableState<String>) = SignUpField(telefon, "Telèfon")

@Composable
fun EmailField(email: MutableState<String>) = SignUpField(email, "Email")

@Composable
fun ContrasenyaField(contrasenya: MutableState<String>) = SignUpField(contrasenya, "Contrasenya", hidden = true)

@Composable
fun ConfirmarContrasenyaField(confirmarContrasenya: MutableState<String>) =
    SignUpField(confirmarContrasenya, "Confirmar contrasenya", hidden = true)

/** A field of the form in the same form as Nom's; a hidden one shows dots for its characters. */
@Composable
private fun SignUpField(value: MutableState<String>, label: String, hidden: Boolean = false) {
    // The visual transformation changes only what is drawn, so value.value still holds the real
    // characters for a hidden field.
    OutlinedTextField(
        value = value.value,
        onValueChange = { value.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        visualTransformation = if (hidden) PasswordVisualTransformation() else VisualTransformation.None
    )
    // The 8dp spacer matches the one after Nom, which keeps every field evenly spaced.
    Spacer(modifier = Modifier.height(8.dp))
}
