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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cat.dam.mindspeak.firebase.FirebaseManager

@Composable
fun SignUp(navController: NavHostController) {
    val firebaseManager: FirebaseManager = FirebaseManager()

    // remember keeps these values across recompositions but not across configuration changes such
    // as rotation, which clear the form.
    val email = remember { mutableStateOf("") }
    val contrasenya = remember { mutableStateOf("") }
    val confirmarContrasenya = remember { mutableStateOf("") }
    val nom = remember { mutableStateOf("") }
    val cognom = remember { mutableStateOf("") }
    val telefon = remember { mutableStateOf("") }
    val dataNaixement = remember { mutableStateOf("") }
    val sexe = remember { mutableStateOf("") }
    val grau = remember { mutableStateOf("") }
    val isExpanded = remember { mutableStateOf(false) }
    // The role starts empty and stays so until a choice is made from opcions.
    val rolSeleccionat = remember { mutableStateOf("") }
    val opcions = listOf("Supervisor", "Familiar", "Professor", "Usuari")
    // This scope is cancelled when SignUp leaves the composition, so any sign-up work launched on
    // it stops if the user navigates away.
    val coroutineScope = rememberCoroutineScope()

    // A LazyColumn lets the form scroll when the keyboard covers it.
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
        item { RolDropdown(isExpanded, rolSeleccionat, opcions) }

        item {
            // The MutableState holders are passed, not their values, so the button reads whatever
            // the fields hold at click time.
            SignUpButton(
                coroutineScope, contrasenya, confirmarContrasenya,
                nom, cognom, email, rolSeleccionat, firebaseManager,
                telefon, dataNaixement, sexe, grau, navController
            )
        }
    }
}
