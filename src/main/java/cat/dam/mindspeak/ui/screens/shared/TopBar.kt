/*
 * Renders the app's header row, with a two-colour wordmark on the left and, on the right, the
 * current user's name and an avatar that opens the "settings" route. User data comes from the view
 * model's userData StateFlow, collected as Compose state, so the bar redraws whenever a new value
 * is published. The avatar is either a bundled drawable or a remote image loaded by Coil, chosen
 * by whether the profile image string is null or empty.
 */
package cat.dam.mindspeak.ui.screens.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import cat.dam.mindspeak.R
import cat.dam.mindspeak.model.UserViewModel
import cat.dam.mindspeak.ui.theme.LocalCustomColors
import coil.compose.AsyncImage

/**
 * Top app bar with the app title, the user's name and profile picture.
 *
 * @param modifier Modifier
 * @param navController NavHostController to change screen.
 * @param userViewModel ViewModel providing the current user's data.
 */
@Composable
fun TopBar(modifier: Modifier = Modifier, navController: NavHostController, userViewModel: UserViewModel) {
    // This subscription lasts as long as the composition, and each emitted value triggers
    // recomposition of the whole bar.
    val userData by userViewModel.userData.collectAsState()
    // SpaceBetween pushes the wordmark group to the start edge and the user group to the end edge,
    // leaving any spare width between them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The two words sit side by side with no gap, so they read as one name in two colours;
            // only this first word carries the 20 dp start inset.
            Text(
                modifier = Modifier.padding(start = 20.dp),
                text = "MIND",
                style = TextStyle(
                    color = LocalCustomColors.current.text2,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            )
            Text(
                text = "SPEAK",
                style = TextStyle(
                    color = LocalCustomColors.current.secondary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When nom is null, the name Text is left out entirely and only the avatar remains in
            // the right-hand group.
            userData.nom?.let {
                Text(
                    modifier = Modifier.padding(end = 8.dp),
                    text = it,
                    style = TextStyle(
                        color = LocalCustomColors.current.text1,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }

            // Reading the value once into a local means the emptiness check and the Coil model
            // both use the same string.
            val profileImageUrl = userData.profileImage
            // The route string must match a destination registered in the NavHost, or navigation
            // fails at runtime.
            IconButton(onClick = {
                navController.navigate("settings")
            }) {
                // An empty string is treated the same as null, so a blank URL is never handed to
                // Coil.
                if (profileImageUrl.isNullOrEmpty()) {
                    // Si no hay imagen de perfil, mostrar la imagen por defecto

                    Image(
                        modifier = Modifier
                            .size(55.dp)
                            .padding(end = 20.dp),
                        painter = painterResource(id = R.drawable.user_icon),
                        contentDescription = stringResource(R.string.user_icon)
                    )
                } else {
                    // Unlike the default icon, which is 55 dp square but has 20 dp of end padding
                    // inside it (leaving 55 − 20 = 35 dp of width), this image is 40 dp with no
                    // padding. Crop fills the circular clip without distorting the picture.
                    AsyncImage(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape),
                        model = profileImageUrl,
                        contentDescription = stringResource(R.string.user_icon),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
