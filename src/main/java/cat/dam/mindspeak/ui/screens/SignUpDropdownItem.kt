/*
 * Renders a role picker as a lazy-list item: a read-only text field showing the chosen role
 * anchors an exposed dropdown listing the given options. The open/closed flag and the selected
 * role are MutableState objects passed in by the creator, so picking an option writes straight
 * back to that shared state.
 */
package cat.dam.mindspeak.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SignUpDropdownItem(
    private val isExpanded: MutableState<Boolean>,
    private val rolSeleccionat: MutableState<String>,
    private val opcions: List<String>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun LazyItemScope.invoke() {
        // onExpandedChange copies the box's toggle requests into isExpanded, so one flag drives
        // the menu, its dismissal and the trailing arrow icon.
        ExposedDropdownMenuBox(
            expanded = isExpanded.value,
            onExpandedChange = { isExpanded.value = it }
        ) {
            // Typed input is ignored; the shown value changes only when a menu item's onClick sets
            // rolSeleccionat, and menuAnchor places the menu under this field.
            OutlinedTextField(
                value = rolSeleccionat.value,
                onValueChange = { },
                readOnly = true,
                enabled = false,
                label = { Text("Rol") },
                modifier = Modifier.menuAnchor(),
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = isExpanded.value
                    )
                }
            )

            ExposedDropdownMenu(
                expanded = isExpanded.value,
                onDismissRequest = { isExpanded.value = false }
            ) {
                // Items appear in list order; with an empty opcions nothing can be picked and
                // rolSeleccionat keeps its current value.
                opcions.forEach { opcio ->
                    DropdownMenuItem(
                        text = { Text(opcio) },
                        onClick = {
                            rolSeleccionat.value = opcio
                            isExpanded.value = false
                        }
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
