package cat.dam.mindspeak.model

/** A user as the supervisor screens list it. */
data class UserRelation(
    val userId: String,
    val nom: String,
    val cognom: String,
    val email: String
)
