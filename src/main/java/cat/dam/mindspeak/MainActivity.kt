/*
 * Starts the app on the login route and hosts every screen in one navigation graph inside a single
 * composition. The activity owns one UserViewModel and hands that same instance to the login, top
 * bar and settings screens, so data set on one of them shows on the others.
 */
package cat.dam.mindspeak

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import cat.dam.mindspeak.model.UserViewModel
import cat.dam.mindspeak.ui.screens.Login
import cat.dam.mindspeak.ui.screens.SignUp
import cat.dam.mindspeak.ui.screens.UserProblems
import cat.dam.mindspeak.ui.screens.shared.TopBar
import cat.dam.mindspeak.ui.screens.user.SettingsUser
import cat.dam.mindspeak.ui.theme.LocalCustomColors

/** The start: one UserViewModel for every screen, and the routes the screens navigate by. */
class MainActivity : ComponentActivity() {
    /**
     * Scoped to the activity, so it outlives recompositions and configuration changes.
     */
    private val userViewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            NavHost(navController = navController, startDestination = "login") {
                // Only this route also receives the activity itself.
                composable("login") { Login(navController, userViewModel, this@MainActivity) }
                composable("signup") { SignUp(navController) }
                composable("user") {
                    Column {
                        TopBar(navController = navController, userViewModel = userViewModel)
                        UserProblems(navController)
                    }
                }
                // Passes the composition local object, not its current value.
                composable("settings") { SettingsUser(LocalCustomColors, navController, userViewModel) }
            }
        }
    }
}
