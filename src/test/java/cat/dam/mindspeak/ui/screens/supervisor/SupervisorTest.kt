/*
 * Tests the supervisor side: the first test drives FirebaseManager directly to assign, list and
 * remove users, and the second renders only the familiar dropdown menu and picks from it.
 * Registering signs each new account in, so the supervisor logs in again before assigning, since
 * assignments are recorded under the signed-in uid.
 */
package cat.dam.mindspeak.ui.screens.supervisor

import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cat.dam.mindspeak.firebase.FirebaseManager
import cat.dam.mindspeak.launchApp
import cat.dam.mindspeak.model.UserRelation
import cat.dam.mindspeak.newEmail
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupervisorTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns the new random email; the error callback throws, so a refused registration fails the
     * test.
     */
    private suspend fun FirebaseManager.register(nom: String, rol: String) = newEmail().also {
        registrarUsuari(it, "secret1", nom, "Puig", "", null, "", "", rol, {}, { error -> throw AssertionError(error) })
    }

    @Test
    fun aSupervisorAssignsListsAndRemovesUsers() = runBlocking {
        val manager = FirebaseManager()
        val anna = manager.register("Anna", "Usuari")
        val pau = manager.register("Pau", "Usuari")
        val familiar = manager.register("Marta", "Familiar")
        val professor = manager.register("Jordi", "Professor")
        val supervisor = manager.register("Laia", "Supervisor")
        manager.loginUser(supervisor, "secret1")
        val users = manager.getUsersByRole("Usuari")
        val byEmail = (users + manager.getUsersByRole("Familiar") + manager.getUsersByRole("Professor")).associateBy { it.email }
        // The role query matches the rol field exactly, so other roles stay out.
        assertFalse(users.any { it.email == familiar || it.email == supervisor })

        manager.assignUserToFamiliar(anna, byEmail.getValue(familiar).userId)
        manager.assignUserToProfessor(pau, byEmail.getValue(professor).userId)
        // No record has this email, so no relation is added and the listing below stays at two.
        manager.assignUserToFamiliar(newEmail(), byEmail.getValue(familiar).userId)
        // Records are keyed by uid, so this id is the one assignUser stored as supervisorId.
        val supervisorId = manager.getUsersByRole("Supervisor").single { it.email == supervisor }.userId
        assertEquals(setOf(anna, pau), manager.getUsersBySupervisor(supervisorId).map { it.email }.toSet())

        manager.removeUserAssignment(byEmail.getValue(anna).userId, supervisorId)
        // Whole-object equality: only Pau's relation remains, with his record's fields unchanged.
        assertEquals(listOf(byEmail.getValue(pau)), manager.getUsersBySupervisor(supervisorId))
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun theFamiliarMenuListsFamiliarsAndPicksOne() {
        val familiars = listOf(UserRelation("1", "Marta", "Puig", "m@x"), UserRelation("2", "Joan", "Vila", "j@x"))
        // States made outside composition let the test read what the menu writes.
        val selected = mutableStateOf<UserRelation?>(null)
        val expanded = mutableStateOf(false)
        launchApp().onActivity {
            it.setContent {
                // onExpandedChange writes the same state the menu gets, so either side can open or
                // close it.
                ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { open -> expanded.value = open }) {
                    AddEditUserDialogFamiliarMenu(selected, expanded, familiars)
                }
            }
        }
        compose.onNodeWithText("Seleccionar Familiar").performClick()
        compose.onNodeWithText("Marta Puig").assertIsDisplayed()
        compose.onNodeWithText("Joan Vila").performClick()
        assertEquals(familiars[1], selected.value)
        assertFalse(expanded.value)
        // After the pick, the field shows the chosen name.
        compose.onNodeWithText("Joan Vila").assertIsDisplayed()
    }
}
