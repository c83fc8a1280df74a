package cat.dam.mindspeak.firebase

import android.content.Context

/** The login that "remember me" keeps between starts. */
class Prefs(context: Context) {
    private val preferences = context.getSharedPreferences("mindspeak_prefs", Context.MODE_PRIVATE)

    fun getEmail(): String? = preferences.getString("email", null)

    fun getPassword(): String? = preferences.getString("password", null)

    fun getRememberMe(): Boolean = preferences.getBoolean("rememberMe", false)

    /** Keeps email and password when rememberMe is set, and clears them when it is not. */
    fun saveLogin(email: String, password: String, rememberMe: Boolean) {
        preferences.edit()
            .putString("email", email.takeIf { rememberMe })
            .putString("password", password.takeIf { rememberMe })
            .putBoolean("rememberMe", rememberMe)
            .apply()
    }
}
