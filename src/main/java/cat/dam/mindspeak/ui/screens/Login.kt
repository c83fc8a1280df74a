package cat.dam.mindspeak.ui.screens

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import cat.dam.mindspeak.R
import cat.dam.mindspeak.firebase.FirebaseManager
import cat.dam.mindspeak.firebase.Prefs
import cat.dam.mindspeak.model.UserViewModel
import cat.dam.mindspeak.ui.theme.LocalCustomColors
import kotlinx.coroutines.CoroutineScope

/**
 * Login form: email, password and remember-me, with fields prefilled from Prefs.
 */
@Composable
fun Login(navController: NavHostController, userViewModel: UserViewModel, context: Context) {

    // Instancia del gestor de Firebase para autenticación.
    val firebaseManager = FirebaseManager()

   // Estado para el email y sus errores.
    var email = remember { mutableStateOf("") }
    var contrasenya = remember { mutableStateOf("") }
    // Stays false until the saved preference is loaded.
    val recordarMe = remember { mutableStateOf(false) }
    // Null means no error. A non-null message turns the field red and is shown below it.
    val errorEmail = remember { mutableStateOf<String?>(null) }
    val errorPassword = remember { mutableStateOf<String?>(null) }
    // Remembered so the same Prefs instance survives recompositions.
    val prefs = remember {  Prefs(context) }

    // Precargar los valores guardados en Prefs
    LaunchedEffect(Unit) {
        // Runs once, on first composition only, so saved values arrive after the first frame and
        // overwrite anything typed before then. A missing email or password becomes an empty
        // string.
        email.value = prefs.getEmail() ?: ""
        contrasenya.value = prefs.getPassword() ?: ""
        recordarMe.value = prefs.getRememberMe()
    }


    // Corrutinas para tareas asíncronas.
    val coScope = rememberCoroutineScope()


    // Columna principal que organiza los elementos verticalmente.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp), // Espaciado general en todos los lados.
        verticalArrangement = Arrangement.Center, // Centra los elementos verticalmente
        horizontalAlignment = Alignment.CenterHorizontally // Centra los elementos horizontalmente

    ) {

        item{
            Title()
        }

        // Campo de entrada para el correo electrónico.
        item{
            // Each keystroke clears the email error, so the message stays only until the user
            // edits the field.
            OutlinedTextField(
                value = email.value,
                onValueChange = {
                    email.value = it
                    errorEmail.value = null

                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.email)) },
                isError = errorEmail.value != null, // Si hay error, el campo está en estado de error.
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email) // Teclado con @
            )
            // Mensaje de error para el correo electrónico.
            errorEmail.value?.let {
                Text(
                    text = it,
                    color = Color.Red,
                    fontSize = 12.sp
                )
            }
            // Espaciado después del campo de texto.
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Campo de entrada para la contraseña
        item{
            passwordField(
                contrasenya = contrasenya,
                errorPassword = errorPassword
            )
        }

        // Casilla para recordar las credenciales
        item {
            rememberMeCheckbox(recordarMe)
        }

        // Botón de inicio de sesión
        item {
            // Receives the state holders rather than their values, so it reads the current fields
            // when it runs and can set error messages directly.
            with(LoginItemContent(
                coScope, email, errorEmail, contrasenya, errorPassword,
                firebaseManager, prefs, recordarMe, userViewModel, navController
            )) { invoke() }
        }

        // Enlace al registro
        item {
            Text(
                text = stringResource(R.string.create_account),
                modifier = Modifier.clickable { navController.navigate("signup") },
                color = LocalCustomColors.current.secondary,
                fontSize = 16.sp
            )
        }
    }
}

@Composable
fun Title() {
    Text(
        text = stringResource(R.string.app_name),
        color = LocalCustomColors.current.secondary,
        fontSize = 40.sp,
        fontWeight = FontWeight.ExtraBold
    )
    Spacer(modifier = Modifier.height(32.dp))
}

/** Like the email field, with the characters hidden. */
@Composable
fun passwordField(contrasenya: MutableState<String>, errorPassword: MutableState<String?>) {
    OutlinedTextField(
        value = contrasenya.value,
        onValueChange = {
            contrasenya.value = it
            errorPassword.value = null
        },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.password)) },
        isError = errorPassword.value != null,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
    )
    errorPassword.value?.let {
        Text(
            text = it,
            color = Color.Red,
            fontSize = 12.sp
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun rememberMeCheckbox(recordarMe: MutableState<Boolean>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = recordarMe.value, onCheckedChange = { recordarMe.value = it })
        Text(stringResource(R.string.remember))
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Signs in; on success loads the user's record into the view model, keeps or clears the saved
 * login as remember-me says and opens "user". A refusal is shown under the password field.
 */
suspend fun loginAttempt(
    firebaseManager: FirebaseManager,
    email: MutableState<String>,
    contrasenya: MutableState<String>,
    prefs: Prefs,
    scope: CoroutineScope,
    recordarMe: MutableState<Boolean>,
    userViewModel: UserViewModel,
    navController: NavHostController,
    errorEmail: MutableState<String?>,
    errorPassword: MutableState<String?>
) {
    try {
        firebaseManager.loginUser(email.value, contrasenya.value)
    } catch (e: Exception) {
        errorPassword.value = e.message
        return
    }
    firebaseManager.getUserData()?.let {
        userViewModel.updateUserData(it.nom, it.cognom, it.email, it.telefon, it.profileImage)
    }
    prefs.saveLogin(email.value, contrasenya.value, recordarMe.value)
    navController.navigate("user")
}
