package cat.dam.mindspeak.firebase

import cat.dam.mindspeak.model.UserData
import cat.dam.mindspeak.model.UserRelation
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.tasks.await

/**
 * Accounts, user records (collection "usuaris", one document per uid), the assignments that
 * supervisors make (collection "relacions") and profile pictures, over Firebase.
 */
class FirebaseManager {
    private val auth = FirebaseAuth.getInstance()
    private val usuaris get() = FirebaseFirestore.getInstance().collection("usuaris")
    private val relacions get() = FirebaseFirestore.getInstance().collection("relacions")

    /** Creates the account and its record, then calls onSuccess, or onError with the reason. */
    suspend fun registrarUsuari(
        email: String, contrasenya: String, nom: String, cognom: String, telefon: String,
        dataNaixement: Long?, sexe: String, grau: String, rol: String,
        onSuccess: () -> Unit, onError: (String) -> Unit
    ) {
        try {
            val uid = auth.createUserWithEmailAndPassword(email, contrasenya).await().user!!.uid
            usuaris.document(uid).set(mapOf(
                "email" to email, "nom" to nom, "cognom" to cognom, "telefon" to telefon,
                "dataNaixement" to dataNaixement, "sexe" to sexe, "grau" to grau, "rol" to rol
            )).await()
        } catch (e: Exception) {
            onError(e.message ?: e.toString())
            return
        }
        onSuccess()
    }

    /** Signs in; throws with the reason when the credentials are refused. */
    suspend fun loginUser(email: String, contrasenya: String) {
        auth.signInWithEmailAndPassword(email, contrasenya).await()
    }

    /** The signed-in user's record, or null when nobody is signed in or there is no record. */
    suspend fun getUserData(): UserData? {
        val uid = auth.currentUser?.uid ?: return null
        val document = usuaris.document(uid).get().await()
        if (!document.exists()) return null
        return UserData(
            document.getString("nom"), document.getString("cognom"), document.getString("email"),
            document.getString("telefon"), document.getString("profileImage")
        )
    }

    suspend fun getProfileImage(): String = getUserData()?.profileImage ?: ""

    /** Writes one field of the signed-in user's record without waiting for the write. */
    fun updateUserFieldFromComposable(field: String, value: String) {
        auth.currentUser?.let { usuaris.document(it.uid).update(field, value) }
    }

    /** Stores the picture of the signed-in user and returns its download URL. */
    suspend fun uploadProfileImage(bytes: ByteArray): String {
        val reference = FirebaseStorage.getInstance().reference.child("profileImages/${auth.currentUser!!.uid}.jpg")
        reference.putBytes(bytes).await()
        return reference.downloadUrl.await().toString()
    }

    suspend fun getUsersByRole(rol: String): List<UserRelation> =
        usuaris.whereEqualTo("rol", rol).get().await().documents.map { it.toUserRelation() }

    suspend fun assignUserToFamiliar(userEmail: String, familiarId: String) =
        assignUser(userEmail, "familiarId", familiarId)

    suspend fun assignUserToProfessor(userEmail: String, professorId: String) =
        assignUser(userEmail, "professorId", professorId)

    /** Records, for the signed-in supervisor, the user with that email under field = id. */
    private suspend fun assignUser(userEmail: String, field: String, id: String) {
        val supervisorId = auth.currentUser?.uid ?: return
        usuaris.whereEqualTo("email", userEmail).get().await().documents.forEach { user ->
            relacions.add(mapOf("userId" to user.id, field to id, "supervisorId" to supervisorId)).await()
        }
    }

    suspend fun getUsersBySupervisor(supervisorId: String): List<UserRelation> =
        relacions.whereEqualTo("supervisorId", supervisorId).get().await().documents
            .mapNotNull { it.getString("userId") }.distinct()
            .map { usuaris.document(it).get().await() }
            .filter { it.exists() }
            .map { it.toUserRelation() }

    suspend fun removeUserAssignment(userId: String, supervisorId: String) {
        relacions.whereEqualTo("userId", userId).whereEqualTo("supervisorId", supervisorId).get().await()
            .documents.forEach { it.reference.delete().await() }
    }

    private fun DocumentSnapshot.toUserRelation() =
        UserRelation(id, getString("nom") ?: "", getString("cognom") ?: "", getString("email") ?: "")

    companion object {
        fun logoutUser() = FirebaseAuth.getInstance().signOut()
    }
}
