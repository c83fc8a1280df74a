/*
 * Renders the user settings page as a column of editable profile fields, a read-only email block
 * and a logout button, drawn over a decorative image pinned to the bottom-end corner of an
 * enclosing Box. Profile values come from the shared user state, with null fields shown as empty
 * text. Each field edit updates the view model first, then sends the same value to the Firebase
 * manager under a matching field key, then raises the shared success flag. Logout signs out,
 * clears local user data and replaces the user screen with the login route.
 */
package cat.dam.mindspeak.ui.screens.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import cat.dam.mindspeak.R
import cat.dam.mindspeak.firebase.FirebaseManager
import cat.dam.mindspeak.model.UserData
import cat.dam.mindspeak.model.UserViewModel
import cat.dam.mindspeak.ui.theme.CustomColors

/**
 * Emès dins `item { … }`, per tant [item] és [LazyItemScope].
 */
internal class SettingsUserItemContent(
    private val boxScope: BoxScope,
    private val localCustomColors: ProvidableCompositionLocal<CustomColors>,
    private val userDataState: State<UserData>,
    private val userViewModel: UserViewModel,
    private val firebaseManager: FirebaseManager,
    private val showUpdateSuccessState: MutableState<Boolean>,
    private val navController: NavController
) {
    /**
     * Emits the settings column and the background image into the same Box. The image is
     * positioned through the stored BoxScope rather than through the item scope passed in.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A zIndex of 1.0 layers this column above the image, which uses 0.0, so the fields stay
        // readable and clickable where the two overlap.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp).zIndex(1.0f)
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            // On each edit, the local view model is updated before the remote write, so the screen
            // reflects the new name without waiting for Firebase.
            SettingItem(
                stringResource(id = R.string.name_settings),
                userDataState.value.nom ?: "",
                localCustomColors,
                { newValue ->
                    userViewModel.updateUserData(nom = newValue)
                    // The string key "nom" names the stored field and matches the view-model
                    // parameter updated just above.
                    firebaseManager.updateUserFieldFromComposable("nom", newValue)
                    // This flag is shared with whoever created the state, which can react to it,
                    // for example to show a confirmation.
                    showUpdateSuccessState.value = true
                }
            )
            Spacer(modifier = Modifier.height(5.dp))
            SettingItem(
                stringResource(id = R.string.surname_settings),
                userDataState.value.cognom ?: "",
                localCustomColors,
                { newValue ->
                    userViewModel.updateUserData(cognom = newValue)
                    // The key "cognom" pairs with the surname parameter, following the same order
                    // as the name field.
                    firebaseManager.updateUserFieldFromComposable("cognom", newValue)
                    showUpdateSuccessState.value = true
                }
            )
            Spacer(modifier = Modifier.height(5.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp)
            ) {
                // The email has no SettingItem, so it cannot be edited here.
                Text(
                    text = stringResource(id = R.string.mail_user),
                    style = TextStyle(
                        color = localCustomColors.current.text1,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // A null email falls back to the localized not-available text rather than an empty
                // string.
                Text(
                    text = userDataState.value.email
                        ?: stringResource(id = R.string.no_available),
                    style = TextStyle(
                        color = localCustomColors.current.text1,
                        fontSize = 25.sp
                    ),
                    modifier = Modifier.padding(top = 10.dp)
                )
                Text(
                    text = stringResource(id = R.string.contact_info),
                    style = TextStyle(
                        color = localCustomColors.current.text2,
                        fontSize = 14.sp,
                        fontStyle = FontStyle.Italic
                    ),
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            SettingItem(
                stringResource(id = R.string.telephone),
                userDataState.value.telefon ?: "",
                localCustomColors,
                { newValue ->
                    userViewModel.updateUserData(telefon = newValue)
                    // The key "telefon" pairs with the phone parameter, following the same update
                    // order as the other fields.
                    firebaseManager.updateUserFieldFromComposable("telefon", newValue)
                    showUpdateSuccessState.value = true
                }
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Sign-out runs before local data is cleared and before navigation, so the login
            // screen opens with no user session and no cached profile.
            val onLogoutClicked = {
                FirebaseManager.logoutUser()
                userViewModel.clearUserData()
                navController.navigate("login") {
                    // The inclusive pop removes "user" itself from the back stack, so pressing
                    // back from login cannot return to the settings of a logged-out user.
                    popUpTo("user") { inclusive = true }
                    // This prevents stacking a second login destination if the button is tapped
                    // again while login is already on top.
                    launchSingleTop = true
                }
            }
            Button(
                onClick = onLogoutClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                content = { Text(text = stringResource(id = R.string.logout)) }
            )
        }
        // The image is decorative and has no content description. Modifier.align exists only
        // inside BoxScope, so the stored boxScope is entered with `with` to pin the image to the
        // bottom-end corner.
        Image(
            painter = painterResource(id = R.drawable.persona_settings_user),
            contentDescription = null,
            modifier = Modifier
                .zIndex(0.0f)
                .size(150.dp)
                .run { with(boxScope) { align(Alignment.BottomEnd) } },
            contentScale = ContentScale.Crop
        )
    }
}
