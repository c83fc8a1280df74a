package cat.dam.mindspeak.ui.screens.supervisor

import androidx.compose.runtime.MutableState
import cat.dam.mindspeak.firebase.FirebaseManager
import cat.dam.mindspeak.model.UserRelation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Removes user assignment from the current supervisor and updates the user list.
 *
 * @param coroutineScope Coroutine scope for async operations.
 * @param firebaseManager Firebase manager for database operations.
 * @param users Mutable state with list of users.
 * @param user User whose assignment is being removed.
 * @param currentSupervisorId Mutable state with current supervisor ID.
 */
private fun reassignUserToSupervisor(
    coroutineScope: CoroutineScope,
    firebaseManager: FirebaseManager,
    users: MutableState<List<UserRelation>>,
    user: UserRelation,
    currentSupervisorId: MutableState<String?>
) = {
    coroutineScope.launch {
        // Returns a lambda, so nothing runs until it is invoked; with no supervisor ID nothing is
        // removed or reloaded.
        currentSupervisorId.value?.let { currentSupervisorId ->
            firebaseManager.removeUserAssignment(user.userId, currentSupervisorId)
            // The list is re-read after the removal call returns, replacing the state instead of
            // editing it locally.
            users.value = firebaseManager.getUsersBySupervisor(currentSupervisorId)
        }
    }
}
