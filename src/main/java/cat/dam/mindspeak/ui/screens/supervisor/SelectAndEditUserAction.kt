package cat.dam.mindspeak.ui.screens.supervisor

import androidx.compose.runtime.MutableState
import cat.dam.mindspeak.model.UserRelation

/**
 * Updates the selected user and opens the edit dialog.
 *
 * @param selectedUser Mutable state with selected user.
 * @param isEditUserDialogOpen Mutable state for edit dialog visibility.
 * @param user User to be edited.
 */
private fun selectAndEditUserAction(
    selectedUser: MutableState<UserRelation?>,
    isEditUserDialogOpen: MutableState<Boolean>,
    user: UserRelation
) = {
    selectedUser.value = user // Select user
    isEditUserDialogOpen.value = true // Open edit dialog
}
