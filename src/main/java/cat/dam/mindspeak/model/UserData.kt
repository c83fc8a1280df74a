package cat.dam.mindspeak.model

/** The signed-in user's record as the screens show it; null where the record has no value. */
data class UserData(
    val nom: String? = null,
    val cognom: String? = null,
    val email: String? = null,
    val telefon: String? = null,
    val profileImage: String? = null
)
