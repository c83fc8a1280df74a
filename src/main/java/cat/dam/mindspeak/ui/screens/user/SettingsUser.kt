/*
 * Builds the user settings screen: a header with a button that opens the system content picker for
 * images, the circular profile picture, and a list of editable settings. A picked image URI goes
 * from the launcher callback into uploadProfileImage on the screen's coroutine scope. That
 * function uploads the bytes, stores the returned URL on the user record and in the view model,
 * writes it into the shared profileImageUrl state that ProfileImageSection reads, and sets
 * showUpdateSuccess to open the dialog. SettingItem keeps its own edit flag and draft text and
 * calls its caller back only when the confirmed text differs from the initial value.
 */
package cat.dam.mindspeak.ui.screens.user

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import cat.dam.mindspeak.R
import cat.dam.mindspeak.firebase.FirebaseManager
import cat.dam.mindspeak.model.UserViewModel
import cat.dam.mindspeak.ui.theme.CustomColors
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@SuppressLint("MutableCollectionMutableState")
@Composable
fun SettingsUser(localCustomColors: ProvidableCompositionLocal<CustomColors>, navController: NavController, userViewModel: UserViewModel) {
    // collectAsState recomposes this screen each time userViewModel.userData emits a new value.
    val userData = userViewModel.userData.collectAsState()
    // remember keeps one FirebaseManager instance across recompositions of this screen.
    val firebaseManager = remember { FirebaseManager() }
    val context = LocalContext.current
    val scope: CoroutineScope = rememberCoroutineScope()
    // The initial value is read only on first composition, because remember has no key. Later
    // userData changes do not reset it; only the fetch below and an upload update it. An empty
    // string makes ProfileImageSection show the default icon.
    val profileImageUrl = remember { mutableStateOf(userData.value.profileImage ?: "") }
    val showUpdateSuccess = remember { mutableStateOf(false) }

    // Obtener la imagen de perfil desde Firebase
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition. An empty
        // result leaves the URL taken from the view model untouched.
        val fetchedProfileImage = firebaseManager.getProfileImage()
        if (fetchedProfileImage.isNotEmpty()) {
            profileImageUrl.value = fetchedProfileImage
        }
    }

    // Función para abrir el selector de imágenes
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            // The picker callback runs outside composition, so the suspend upload is launched in
            // the screen's remembered scope and is cancelled if the screen leaves composition. A
            // null uri, when the picker is cancelled, launches nothing.
            scope.launch {
                uploadProfileImage(context, it, userViewModel, firebaseManager, profileImageUrl, showUpdateSuccess)
            }
        }
    }

    // Pop-up in caso de actualización correcta
    if (showUpdateSuccess.value) {
        // Both dismissing and pressing the button clear the flag, which removes the dialog on the
        // next recomposition.
        AlertDialog(
            onDismissRequest = { showUpdateSuccess.value = false },
            confirmButton = {
                Button(onClick = { showUpdateSuccess.value = false }) {
                    Text(stringResource(R.string.update_profile_successful))
                }
            },
            title = { Text(stringResource(R.string.succesful)) },
            text = { Text(stringResource(R.string.update_profile_successful)) }
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                // The header only starts the picker; the chosen URI comes back to the launcher
                // callback defined above.
                ProfileHeader(localCustomColors, imagePickerLauncher)
            }

            item {
                // The MutableState itself is passed, not its value, so an upload that changes it
                // recomposes the picture.
                ProfileImageSection(profileImageUrl)
            }

            item {
                // SettingsUserItemContent receives the enclosing BoxScope through this@Box, and
                // its result is invoked with this item's LazyItemScope so it renders inside this
                // lazy item. It shares showUpdateSuccess, so it can open the same success dialog.
                SettingsUserItemContent(
                    this@Box,
                    localCustomColors,
                    userData,
                    userViewModel,
                    firebaseManager,
                    showUpdateSuccess,
                    navController
                )(this)
            }
        }
    }
}

@Composable
fun ProfileHeader(
    localCustomColors: ProvidableCompositionLocal<CustomColors>,
    imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Text(
            text = stringResource(R.string.configuration),
            style = TextStyle(
                color = localCustomColors.current.text1,
                fontSize = 30.sp,
                fontWeight = FontWeight.ExtraBold
            )
        )
        Button(
            onClick = { imagePickerLauncher.launch("image/*") },
            modifier = Modifier.padding(top = 10.dp),
            colors = ButtonDefaults.buttonColors(containerColor = localCustomColors.current.secondary)
        ) {
            Text(stringResource(R.string.profile_pic))
        }
    }
}

/** The profile picture, or the default icon while there is none. */
@Composable
fun ProfileImageSection(profileImageUrl: MutableState<String>) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        val imageModifier = Modifier.size(120.dp).clip(CircleShape)
        // An empty URL shows the bundled drawable; any other value is loaded asynchronously by
        // Coil.
        if (profileImageUrl.value.isEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.user_icon),
                contentDescription = stringResource(R.string.user_icon),
                modifier = imageModifier
            )
        } else {
            // Crop scales the image to fill the 120dp circle, trimming the longer side of
            // non-square pictures.
            AsyncImage(
                model = profileImageUrl.value,
                contentDescription = stringResource(R.string.user_icon),
                modifier = imageModifier,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Uploads the picked image, saves its URL as the user's profileImage, shows it and opens the
 * success dialog.
 */
suspend fun uploadProfileImage(
    context: Context,
    uri: Uri,
    userViewModel: UserViewModel,
    firebaseManager: FirebaseManager,
    profileImageUrl: MutableState<String>,
    showUpdateSuccess: MutableState<Boolean>
) {
    // If the resolver returns no stream, the function returns here, so nothing is uploaded and no
    // state or dialog changes. use closes the stream even if readBytes throws. The whole file is
    // read into memory.
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
    // If the upload throws, the lines below never run, so the stored field, the view model and the
    // shown picture keep their old value.
    val url = firebaseManager.uploadProfileImage(bytes)
    firebaseManager.updateUserFieldFromComposable("profileImage", url)
    userViewModel.updateUserData(profileImage = url)
    // Writing the state from the coroutine triggers recomposition of ProfileImageSection with the
    // new URL.
    profileImageUrl.value = url
    showUpdateSuccess.value = true
}

@Composable
fun SettingItem(
    label: String,
    initialValue: String,
    localCustomColors: ProvidableCompositionLocal<CustomColors>,
    onUpdate: (String) -> Unit,
) {
    // isEditing is remembered per item and switches the row between the read-only text and the
    // text field with its buttons.
    val isEditing = remember { mutableStateOf(false) }
    val value = remember { mutableStateOf(initialValue) }

    // The draft is remembered without a key, so without this effect it would keep stale text when
    // initialValue arrives later. For example, if initialValue changes from "" to "abc", the draft
    // becomes "abc". Any in-progress edit is overwritten when this happens.
    LaunchedEffect(initialValue) {
        value.value = initialValue
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 15.dp)
    ) {
        Text(
            text = label,
            style = TextStyle(
                color = localCustomColors.current.text1,
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold
            ),
        )

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isEditing.value) {
                OutlinedTextField(
                    value = value.value,
                    onValueChange = { value.value = it },
                    modifier = Modifier.weight(1f),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                    ),
                )
                IconButton(
                    onClick = {
                        if (value.value != initialValue) {
                            onUpdate(value.value)
                        }
                        isEditing.value = false
                    }
                ) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = stringResource(R.string.check),
                        tint = Color.Cyan,
                    )
                }
                // Cancel resets the draft to initialValue, so the next edit starts from the saved
                // value rather than the discarded text.
                IconButton(
                    onClick = {
                        value.value = initialValue
                        isEditing.value = false
                    }
                ) {
                    Icon(
                        imageVector = Icons.Default.Cancel,
                        contentDescription = stringResource(R.string.cancel),
                        tint = Color.Red,
                    )
                }
            } else {
                // An empty draft displays the no_available string instead of a blank row.
                Text(
                    text = if (value.value.isEmpty()) stringResource(R.string.no_available) else value.value,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = localCustomColors.current.text1,
                        fontSize = 25.sp
                    ),
                )
                // Entering edit mode keeps the current draft, which equals initialValue after a
                // confirm without changes, a cancel, or an initialValue update.
                IconButton(
                    onClick = { isEditing.value = true }
                ) {
                    Icon(
                        imageVector = Icons.Default.Edit,
                        contentDescription = stringResource(R.string.edit),
                        modifier = Modifier.size(30.dp),
                        // agarrar el color del tema
                        tint = localCustomColors.current.text1
                    )
                }
            }
        }
    }
}
