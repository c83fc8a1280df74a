package cat.dam.mindspeak.ui.screens.supervisor

import cat.dam.mindspeak.firebase.FirebaseManager
import cat.dam.mindspeak.model.UserRelation

/**
 * Assigns user to a familiar using familiar's email.
 *
 * @param firebaseManager Firebase manager for database operations.
 * @param newUser User to be assigned.
 * @param selectedFamiliar Familiar to assign the user to.
 */
private suspend fun assignUserToFamiliarByEmail(
    firebaseManager: FirebaseManager,
    newUser: UserRelation,
    selectedFamiliar: UserRelation
) {
    // The user is passed by email, but the familiar by userId.
    firebaseManager.assignUserToFamiliar(newUser.email, selectedFamiliar.userId)
}
