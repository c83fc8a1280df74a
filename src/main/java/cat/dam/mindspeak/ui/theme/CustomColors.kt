package cat.dam.mindspeak.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app's own colours: secondary for buttons and accents, third for cards, text1 and text2 for text. */
data class CustomColors(
    val secondary: Color,
    val third: Color,
    val text1: Color,
    val text2: Color
)

val LocalCustomColors = staticCompositionLocalOf {
    CustomColors(
        secondary = Color(0xFF3949AB),
        third = Color(0xFFE3F2FD),
        text1 = Color(0xFF212121),
        text2 = Color(0xFF616161)
    )
}
