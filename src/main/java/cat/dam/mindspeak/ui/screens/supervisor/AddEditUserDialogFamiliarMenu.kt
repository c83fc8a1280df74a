/*
 * Shows a read-only field tied to a dropdown that lists familiars by name and surname. Picking one
 * stores it in the caller's selectedFamiliar state and closes the menu.
 */
package cat.dam.mindspeak.ui.screens.supervisor

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import cat.dam.mindspeak.model.UserRelation

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.AddEditUserDialogFamiliarMenu(
    selectedFamiliar: MutableState<UserRelation?>,
    expandedFamiliar: MutableState<Boolean>,
    familiars: List<UserRelation>
) {
    // Shows the selected familiar's name and surname, or a prompt when none is chosen; the text
    // itself cannot be edited.
    TextField(
        value = selectedFamiliar.value?.let { "${it.nom} ${it.cognom}" } ?: "Seleccionar Familiar",
        onValueChange = {},
        readOnly = true,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedFamiliar.value) },
        modifier = Modifier.menuAnchor(), // Associar el menú al camp
        enabled = false
    )

    // The menu's visibility follows expandedFamiliar, and tapping outside sets it to false.
    ExposedDropdownMenu(
        expanded = expandedFamiliar.value,
        onDismissRequest = { expandedFamiliar.value = false }
    ) {
        // An empty familiars list gives a menu with no items.
        familiars.forEach { familiar ->
            DropdownMenuItem(
                text = { Text("${familiar.nom} ${familiar.cognom}") },
                onClick = {
                    selectedFamiliar.value = familiar
                    expandedFamiliar.value = false
                }
            )
        }
    }
}
