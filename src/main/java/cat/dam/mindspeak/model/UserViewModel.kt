package cat.dam.mindspeak.model

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the signed-in user's data for every screen. */
class UserViewModel : ViewModel() {
    private val _userData = MutableStateFlow(UserData())
    val userData: StateFlow<UserData> = _userData

    /** Replaces the fields that are given and keeps the others. */
    fun updateUserData(
        nom: String? = userData.value.nom,
        cognom: String? = userData.value.cognom,
        email: String? = userData.value.email,
        telefon: String? = userData.value.telefon,
        profileImage: String? = userData.value.profileImage
    ) {
        _userData.value = UserData(nom, cognom, email, telefon, profileImage)
    }

    fun clearUserData() {
        _userData.value = UserData()
    }
}
