package cat.dam.mindspeak.ui.screens.supervisor

import androidx.compose.runtime.MutableState
import cat.dam.mindspeak.firebase.FirebaseManager
import cat.dam.mindspeak.model.UserRelation

/**
 * Loads users by role from Firebase.
 *
 * @param firebaseManager Firebase manager for database operations.
 * @param users Mutable state to store loaded users.
 */
private suspend fun loadUsersByRole(
    firebaseManager: FirebaseManager,
    users: MutableState<List<UserRelation>>
) {
    // Only users whose role is "Usuari" are loaded, and they replace the whole list.
    users.value = firebaseManager.getUsersByRole("Usuari")
}
