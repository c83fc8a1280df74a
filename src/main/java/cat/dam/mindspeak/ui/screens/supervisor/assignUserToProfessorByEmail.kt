package cat.dam.mindspeak.ui.screens.supervisor

import cat.dam.mindspeak.firebase.FirebaseManager
import cat.dam.mindspeak.model.UserRelation

/**
 * Assigns user to a professor using professor's email.
 *
 * @param firebaseManager Firebase manager for database operations.
 * @param newUser User to be assigned.
 * @param selectedProfessor Professor to assign the user to.
 */
private suspend fun assignUserToProfessorByEmail(
    firebaseManager: FirebaseManager,
    newUser: UserRelation,
    selectedProfessor: UserRelation
) {
    // The user is passed by email, but the professor by userId.
    firebaseManager.assignUserToProfessor(newUser.email, selectedProfessor.userId)
}
